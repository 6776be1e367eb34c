/*
 * SearchView subclass adding nothing; its Context-only constructor suits menu action views.
 */
package com.sylefen.mobile.view

import android.content.Context
import androidx.appcompat.widget.SearchView

class AppSearchView(context: Context) : SearchView(context)

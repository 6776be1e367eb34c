/*
 * Base activity: the toolbar's Up item finishes it, and Rx subscriptions added to
 * disposableContainer are disposed when it is destroyed.
 */
package com.sylefen.mobile.base

import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable

abstract class NewSylefenActivity : AppCompatActivity() {
    val disposableContainer = CompositeDisposable()

    override fun onOptionsItemSelected(item: MenuItem) =
        if (item.itemId == android.R.id.home) { finish(); true } else super.onOptionsItemSelected(item)

    override fun onDestroy() {
        disposableContainer.clear()
        super.onDestroy()
    }
}

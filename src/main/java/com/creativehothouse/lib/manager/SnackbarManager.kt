/*
 * Shows the shared default error string in a long Snackbar attached to the activity's root content
 * view.
 */
package com.creativehothouse.lib.manager

import android.app.Activity
import com.google.android.material.snackbar.Snackbar
import com.sylefen.mobile.R

object SnackbarManager {
    fun showDefaultErrorMessage(activity: Activity) =
        Snackbar.make(activity.findViewById(android.R.id.content), R.string.all_error_default, Snackbar.LENGTH_LONG).show()
}

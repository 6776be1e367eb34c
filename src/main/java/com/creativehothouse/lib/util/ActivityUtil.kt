/*
 * Sets the next activity transition: no enter animation, and the exit plays slide_out_down.
 */
package com.creativehothouse.lib.util

import android.app.Activity
import com.sylefen.mobile.R

object ActivityUtil {
    fun transitionUpToDown(activity: Activity) = activity.overridePendingTransition(0, R.anim.slide_out_down)
}

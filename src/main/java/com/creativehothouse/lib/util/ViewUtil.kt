/*
 * Changes a ViewAnimator's shown child, ignoring a null or already shown index.
 */
package com.creativehothouse.lib.util

import android.widget.ViewAnimator

object ViewUtil {
    fun setDistinctDisplayedChild(view: ViewAnimator, index: Int?) {
        if (index != null && view.displayedChild != index) view.displayedChild = index
    }
}

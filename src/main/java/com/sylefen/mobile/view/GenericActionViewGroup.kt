/*
 * Vertical, centred LinearLayout that builds its children in code. Callers replace the default
 * texts with setDetails and reveal the button with setAction.
 */
package com.sylefen.mobile.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.*
import com.sylefen.mobile.R

/** A title (no connection until set), a description and, once an Action is set, its button. */
class GenericActionViewGroup(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    interface Action {
        fun onActionClick(context: Context)
    }

    private val titleView = TextView(context)
    private val descriptionView = TextView(context)
    private val actionButton = Button(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        titleView.setText(R.string.all_errornointernet)
        actionButton.setText(R.string.error_label_retry)
        actionButton.visibility = GONE
        // This order fixes the child indexes: 0 title, 1 description, 2 button.
        listOf(titleView, descriptionView, actionButton).forEach(::addView)
    }

    fun setDetails(title: String, description: String) {
        titleView.text = title
        descriptionView.text = description
    }

    fun setAction(action: Action) {
        actionButton.visibility = VISIBLE
        // A later setAction replaces this listener, and the Action receives this view's context.
        actionButton.setOnClickListener { action.onActionClick(context) }
    }
}

/*
 * One-method interface, so a lambda can build the Intent for a user id.
 */
package com.creativehothouse.lib.activity

import android.content.Context
import android.content.Intent

fun interface IntentFactory {
    fun createProfileScreen(context: Context, userId: String): Intent
}

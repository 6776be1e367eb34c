// Stand-in for the Jet8 SDK's client: keeps and logs the events it is sent.
package com.jet8.sdk.core

import android.util.Log
import com.jet8.sdk.core.event.J8Event

object J8Client {
    val sentEvents = mutableListOf<J8Event>()

    fun sendEvent(event: J8Event) {
        sentEvents += event
        Log.i("J8Client", event.name)
    }
}

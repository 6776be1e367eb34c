// Stand-in for the Jet8 SDK's event: a named event.
package com.jet8.sdk.core.event

data class J8Event(val name: String)

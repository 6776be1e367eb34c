/*
 * Turns a SearchView's text changes into an Observable of strings. Subscribing replaces any
 * existing query listener, and submit returns false so default handling still runs.
 */
package com.sylefen.mobile.libs.rx.observable

import androidx.appcompat.widget.SearchView
import io.reactivex.Observable

object RxSearchViewSupport {
    fun changes(searchView: SearchView) = Observable.create<String> { emitter ->
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String) = false
            override fun onQueryTextChange(newText: String) = true.also { emitter.onNext(newText) }
        })
    }
}

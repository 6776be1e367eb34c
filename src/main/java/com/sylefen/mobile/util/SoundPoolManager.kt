/*
 * Plays sound resources by id. The first request for an id only starts loading it, and the
 * load-complete listener plays each sample once it is loaded. Later requests play the cached
 * sample id directly.
 */
package com.sylefen.mobile.util

import android.content.Context
import android.media.SoundPool
import javax.inject.Inject

class SoundPoolManager @Inject constructor(private val context: Context) {
    private val soundPool = SoundPool.Builder().build()
    private val soundIds = HashMap<Int, Int>()

    init {
        soundPool.setOnLoadCompleteListener { pool, id, _ -> pool.play(id, 1f, 1f, 1, 0, 1f) }
    }

    fun playSoundEffect(resId: Int) {
        soundIds[resId]?.let { soundPool.play(it, 1f, 1f, 1, 0, 1f) } ?: soundIds.put(resId, soundPool.load(context, resId, 1))
    }

    fun release() = soundPool.release()
}

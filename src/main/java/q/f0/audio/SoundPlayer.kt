/*
 * Wraps a SoundPool that holds one sound: create() builds the player, load() stores the id of one
 * raw resource, play() plays it at the clamped volume on both channels, and release() frees the
 * pool.
 */
package q.f0.audio

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import androidx.annotation.RawRes
import kotlin.math.max
import kotlin.math.min

class SoundPlayer private constructor() {
    private val pool: SoundPool = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        SoundPool.Builder().build()
    } else {
        @Suppress("DEPRECATION")
        SoundPool(1, AudioManager.STREAM_MUSIC, 0)
    }

    private var soundId = 0
    var volume = 0f
        set(value) {
            // Clamps the volume into 0..1, so 1.5 becomes 1 and -0.2 becomes 0.
            field = min(1f, max(value, 0f))
        }

    fun load(context: Context, @RawRes soundResId: Int) {
        soundId = pool.load(context, soundResId, 1)
    }

    fun play() {
        if (soundId != 0) {
            pool.play(soundId, volume, volume, 1, 0, 1.0f)
        }
    }

    fun release() {
        pool.release()
    }

    companion object {
        fun create(): SoundPlayer {
            return SoundPlayer()
        }
    }
}

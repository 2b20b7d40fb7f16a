package com.galrotra.galrotra.content

import android.os.Looper
import com.galrotra.galrotra.waitFor
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper, its clock too (for timers, debounces and frames), until [value] gives something (10 s at most). */
internal fun <T : Any> await(what: String = "", value: () -> T?): T =
    waitFor(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); value() }

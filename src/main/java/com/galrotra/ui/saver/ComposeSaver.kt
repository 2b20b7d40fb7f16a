package com.galrotra.ui.saver

/**
 * Values a screen's composables keep across their own leaving and re-entering composition (a list scrolled off and
 * back), by key; a screen clears the keys under its name when it closes.
 */
class ComposeSaver<T> {
    private val saved = mutableMapOf<String, T>()

    operator fun get(key: String): T? = saved[key]

    operator fun set(key: String, value: T) {
        saved[key] = value
    }

    /** Forgets every value saved under [screen] (keys "screen" and "screen.*"). */
    fun clearSaverMap(screen: String) {
        saved.keys.removeAll { it == screen || it.startsWith("$screen.") }
    }
}

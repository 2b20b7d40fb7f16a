package com.galrotra.onyx

/** What the engine asks for when it requests bytes for a URL; [value] is the engine's code. */
enum class ResourceRequestType(val value: Int) {
    Unknown(0),
    Style(1),
    Source(2),
    Tile(3),
    Glyphs(4),
    SpriteImage(5),
    SpriteJson(6),
    Image(7);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): ResourceRequestType = entries.firstOrNull { it.value == value } ?: Unknown
    }
}

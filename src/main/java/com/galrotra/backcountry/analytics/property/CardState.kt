package com.galrotra.backcountry.analytics.property

/**
 * Whether a query card was at full height or peeking when an event was sent; value is the
 * reported string.
 */
enum class CardState(val value: String) {
    PEEK("peek"),
    FULL("full"),
    ;

    companion object {
        fun fromIsCardFullHeight(isFullHeight: Boolean): CardState = if (isFullHeight) FULL else PEEK
    }
}

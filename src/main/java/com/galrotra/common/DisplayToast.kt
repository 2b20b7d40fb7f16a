package com.galrotra.common

import com.galrotra.core.ui.string.StringWrapper

/**
 * A toast a view model asks its screen to show: the message, resolved with the screen's context,
 * and how long it stays.
 */
data class DisplayToast(
    val message: StringWrapper,
    val length: Length = Length.SHORT,
) {
    enum class Length { SHORT, LONG }
}

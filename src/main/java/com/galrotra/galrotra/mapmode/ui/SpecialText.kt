/*
 * Text for map-mode UI, either a plain string resource or one with link matchers.
 */
package com.galrotra.galrotra.mapmode.ui

import androidx.annotation.StringRes

sealed class SpecialText {
    data class TextWithLinks(@StringRes val text: Int, val linkMatches: List<LinkMatcher>) : SpecialText()
    data class ResourceText(@StringRes val text: Int) : SpecialText()
}

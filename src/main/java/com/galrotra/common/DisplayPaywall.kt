/*
 * Holds a paywall's texts and button actions, with a factory for the track-trimming upsell. The
 * factory wraps the positive callback so that it receives the source label and the positive button
 * text. The negative callback is passed through unchanged.
 */
package com.galrotra.common

import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.core.ui.string.asStringWrapper
import com.galrotra.core.ui.string.wrap
import com.galrotra.galrotra.R

data class DisplayPaywall(
    private val source: StringWrapper,
    val title: StringWrapper,
    val message: StringWrapper,
    val positiveButton: StringWrapper,
    val negativeButton: StringWrapper,
    val positiveButtonAction: (() -> Unit)?,
    val negativeButtonAction: (() -> Unit)?
) {
    companion object {
        fun getTrackTrimmingPaywall(
            positiveButtonAction: ((source: StringWrapper, action: StringWrapper) -> Unit)? = null,
            negativeButtonAction: (() -> Unit)? = null
        ): DisplayPaywall {
            // A plain literal rather than a resource, wrapped as a StringWrapper and handed to the
            // positive callback as its source.
            val source = "Trim Track Upsell".wrap()
            val message = R.string.paywall_basic_trim_track_description.asStringWrapper()
            val positiveButton = R.string.paywall_basic_trim_track_positive_button.asStringWrapper()
            val title = R.string.paywall_trim_track_title.asStringWrapper()
            val negativeButton = R.string.paywall_trim_track_negative_button.asStringWrapper()

            return DisplayPaywall(
                source = source,
                title = title,
                message = message,
                positiveButton = positiveButton,
                negativeButton = negativeButton,
                positiveButtonAction = { positiveButtonAction?.invoke(source, positiveButton) },
                negativeButtonAction = negativeButtonAction
            )
        }
    }
}

package com.galrotra.data.purchase.impl.model

/**
 * The text of the Pick Your Plan screen's exit button, from the feature gate's JSON config.
 */
data class ExitPypText(
    val exitText: String?,
)

/*
 * Describes a footer button's text, optional icon and color, and mutable click handler.
 */
package com.galrotra.galrotra.bottomnavigation

data class FooterButtonConfig(
    var buttonTextId: Int,
    var buttonIconId: Int?,
    var buttonColorId: Int?,
    var onClickAction: () -> Unit
)

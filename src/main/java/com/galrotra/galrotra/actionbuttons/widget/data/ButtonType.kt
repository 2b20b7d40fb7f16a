package com.galrotra.galrotra.actionbuttons.widget.data

/**
 * Visual emphasis of an actions widget button.
 */
enum class ButtonType {
    PRIMARY,
    SECONDARY,
    DANGER,
}

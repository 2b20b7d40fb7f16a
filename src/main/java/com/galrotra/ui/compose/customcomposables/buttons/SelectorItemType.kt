package com.galrotra.ui.compose.customcomposables.buttons

/** How the choices of a selector row are drawn. */
enum class SelectorItemType {
    /** A coloured icon above each choice's label. */
    COLOR_ICON,
}

package com.galrotra.yellowstone.ui.components.sheet.support

/** The resting heights of a Yellowstone bottom sheet, from closed to fully open. */
enum class YSBottomSheetHeight {
    Hidden,
    Min,
    Mid,
    Full,
}

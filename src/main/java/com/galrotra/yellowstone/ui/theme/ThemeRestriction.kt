package com.galrotra.yellowstone.ui.theme

/**
 * Which palette of a [com.galrotra.yellowstone.ui.theme.color.YellowstoneColors] a
 * [YellowstoneTheme] uses: always dark, always light, or the one matching the device setting.
 */
enum class ThemeRestriction {
    FORCE_DARK,
    FORCE_LIGHT,
    USE_DEVICE,
}

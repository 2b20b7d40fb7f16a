package com.galrotra.yellowstone.ui.components.selection

/** Whether a [YSSwitch] can be toggled, only shows its value, or is greyed out. */
enum class SwitchInteractionState {
    ENABLED,
    READ_ONLY,
    DISABLED,
}

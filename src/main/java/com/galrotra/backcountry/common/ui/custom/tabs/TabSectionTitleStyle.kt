package com.galrotra.backcountry.common.ui.custom.tabs

/** How a tab section's title is set: a section's own title (primary) or one under a tab's heading (secondary). */
enum class TabSectionTitleStyle {
    PRIMARY,
    SECONDARY,
}

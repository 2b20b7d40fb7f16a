/*
 * Describes a bottom navigation header: its text and an optional button state, icon, click
 * handlers and help icon.
 */
package com.galrotra.galrotra.bottomnavigation

import android.view.View
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetButtonState

/**
 * Only headerText is required; every other field defaults to null.
 */
data class BottomNavigationHeaderButtonConfig(
        val headerText: String,
        val buttonState: ActionsWidgetButtonState? = null,
        val buttonIconId: Int? = null,
        val iconButtonClick: (() -> Unit)? = null,
        val overflowButtonClick: ((anchorView: View) -> Unit)? = null,
        val helpIconConfig: HelpIconConfig? = null,
)

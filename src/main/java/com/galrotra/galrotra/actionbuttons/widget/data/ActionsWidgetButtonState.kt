package com.galrotra.galrotra.actionbuttons.widget.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One button of the actions widget: tapping it, when [enabled], sends [event].
 */
data class ActionsWidgetButtonState(
    val enabled: Boolean = true,
    val type: ButtonType = ButtonType.SECONDARY,
    @DrawableRes val icon: Int?,
    @StringRes val buttonText: Int,
    @StringRes val contentDescription: Int? = null,
    val event: ActionsWidgetEvent,
)

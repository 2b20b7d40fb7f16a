package com.galrotra.galrotra.actionbuttons.widget.data

import androidx.annotation.DrawableRes
import com.galrotra.core.ui.string.StringWrapper

/** The actions widget's hint (shown while nothing is selected): an optional title, the instructions and their icon. */
data class ActionInstructionsState(
    val visible: Boolean,
    val title: StringWrapper?,
    val instructions: StringWrapper,
    @DrawableRes val icon: Int? = null,
)

package com.usercreatedcontent.ui.base.entries

import androidx.annotation.StringRes
import com.usercreatedcontent.ui.core.data.UIEvent

/** A button under the content's details: its [label], and the [event] a tap sends. */
data class ActionButton(
    @StringRes val label: Int,
    val event: UIEvent,
    val type: ButtonType = ButtonType.SECONDARY,
)

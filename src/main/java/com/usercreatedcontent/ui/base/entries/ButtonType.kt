package com.usercreatedcontent.ui.base.entries

/** How an action button is drawn: the one main action, or one of the others. */
enum class ButtonType {
    PRIMARY,
    SECONDARY,
}

package com.galrotra.backcountry.common.ui.custom.menu

/** An entry of a backcountry card header's menu: its text and what choosing it does. */
data class BackcountryMenuItem(
    val title: String,
    val onClick: () -> Unit,
)

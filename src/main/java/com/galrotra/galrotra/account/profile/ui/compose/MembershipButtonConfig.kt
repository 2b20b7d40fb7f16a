/*
 * Pairs the string resource for a membership button's label with its style.
 */
package com.galrotra.galrotra.account.profile.ui.compose

import androidx.annotation.StringRes

data class MembershipButtonConfig(
    @param:StringRes val textResId: Int,
    val style: MembershipButtonStyle
)

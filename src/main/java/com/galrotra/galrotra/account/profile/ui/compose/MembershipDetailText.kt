/*
 * Names a membership's detail string resource and says whether that text needs an expiration date.
 */
package com.galrotra.galrotra.account.profile.ui.compose

import androidx.annotation.StringRes

data class MembershipDetailText(
    @param:StringRes val resId: Int,
    val includesExpirationDate: Boolean = false
)

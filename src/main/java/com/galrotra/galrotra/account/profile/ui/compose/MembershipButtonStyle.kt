package com.galrotra.galrotra.account.profile.ui.compose

/** How prominent a membership card's button is. */
enum class MembershipButtonStyle { PRIMARY, SECONDARY, GHOST }

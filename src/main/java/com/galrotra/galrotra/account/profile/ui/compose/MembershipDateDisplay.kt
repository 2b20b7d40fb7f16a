package com.galrotra.galrotra.account.profile.ui.compose

/** Which date a membership card shows: none, the renewal date, or the date access ends. */
enum class MembershipDateDisplay { NONE, RENEWS, ACCESS_ENDS }

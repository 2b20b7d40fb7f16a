package com.galrotra.galrotra.friendreferral

/**
 * The friend referral screen's texts and the referral campaign, from the Split config of
 * "friend_referral_config"; a blank [campaignId] makes shares plain friend shares.
 */
data class ReferralConfig(
    val campaignId: String? = null,
    val referralTitle: String? = null,
    val referralHeadline: String? = null,
    val referralBodyText: String? = null,
    val referralButtonTitle: String? = null,
    val referralShareText: String? = null,
)

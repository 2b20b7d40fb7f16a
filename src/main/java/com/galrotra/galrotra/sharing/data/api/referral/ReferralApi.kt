package com.galrotra.galrotra.sharing.data.api.referral

/** The referral mapping service (referral_mapping_url), built by SharingModule; the app calls none of its endpoints yet. */
interface ReferralApi

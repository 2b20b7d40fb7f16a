package com.galrotra.galrotra.sharing.data.api.referral

import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.POST

/** The referral mapping service (referral_mapping_url), built by SharingModule. */
interface ReferralApi {

    /** Records that the signed-in user (the referee) came by [request]'s referrer's link. */
    @POST("referrals")
    suspend fun linkRefereeToReferrer(@Body request: ReferralLinkRequest)
}

/** A referee's link to the user whose referral link they opened, and that link's campaign (blank for a plain friend share). */
@Serializable
data class ReferralLinkRequest(
    val referrerId: String,
    val campaignId: String,
)

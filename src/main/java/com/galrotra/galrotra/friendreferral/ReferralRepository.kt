package com.galrotra.galrotra.friendreferral

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.galrotra.common.result.Success
import com.galrotra.core.log.Log
import com.galrotra.galrotra.dagger.modules.appCoroutineScope
import com.galrotra.galrotra.sharing.data.api.referral.ReferralApi
import com.galrotra.galrotra.sharing.data.api.referral.ReferralLinkRequest
import com.galrotra.galrotra.split.SplitSDKProvider
import com.squareup.moshi.Moshi
import io.split.android.client.SplitResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Friend referrals: the referral screen's config (Split config of [CONFIG_SPLIT]) and the link
 * between a referee and the referrer whose link (made by FriendReferralActivity through Branch:
 * the referrer's user id as canonical identifier, the campaign as campaign) they opened.
 */
@Singleton
class ReferralRepository @Inject constructor(
    private val splitSDKProvider: SplitSDKProvider,
    private val moshi: Moshi,
    private val referralApi: ReferralApi,
) {
    private val config = MutableLiveData<ReferralConfig?>(null)

    /** The referrer and campaign of the link the app was last opened by, kept until linked. */
    private var pendingReferral: Pair<String, String>? = null

    fun fetchReferralConfig() {
        appCoroutineScope.launch {
            val json = splitSDKProvider.fetchSplitReadyTreatmentForUser(SplitSDKProvider.SplitSetting(CONFIG_SPLIT))
                .filterIsInstance<Success<SplitResult>>()
                .firstOrNull()
                ?.value?.config()
            val parsed = json?.let {
                runCatching { moshi.adapter(ReferralConfig::class.java).fromJson(it) }
                    .onFailure { e -> Log.d("Unable to parse the referral config", e) }
                    .getOrNull()
            }
            config.postValue(parsed)
        }
    }

    fun getReferralConfig(): LiveData<ReferralConfig?> = config

    /** Whether shares are referrals: the config names a campaign. */
    fun isReferral(): LiveData<Boolean> = config.map { !it?.campaignId.isNullOrBlank() }

    fun getCampaignId(): String? = config.value?.campaignId

    fun setReferralParameters(referralParameters: JSONObject) {
        pendingReferral = parseReferralParameters(referralParameters)
    }

    /** The referrer's user id and the campaign (blank for a plain friend share) of a Branch link's [referralParameters]; null without a referrer. */
    fun parseReferralParameters(referralParameters: JSONObject): Pair<String, String>? {
        val referrerId = referralParameters.optString(PARAM_REFERRER_ID)
        if (referrerId.isBlank()) return null
        return referrerId to referralParameters.optString(PARAM_CAMPAIGN)
    }

    /** Links the signed-in user to [referralParameters]' referrer, or to the pending link's without them. */
    fun linkRefereeToReferrer(referralParameters: Pair<String, String>?) {
        val (referrerId, campaignId) = referralParameters ?: pendingReferral ?: return
        pendingReferral = null
        appCoroutineScope.launch {
            runCatching { referralApi.linkRefereeToReferrer(ReferralLinkRequest(referrerId, campaignId)) }
                .onFailure {
                    Log.e("Unable to link the referee to the referrer", it)
                    if (pendingReferral == null) pendingReferral = referrerId to campaignId
                }
        }
    }

    private companion object {
        const val CONFIG_SPLIT = "friend_referral_config"
        const val PARAM_REFERRER_ID = "\$canonical_identifier"
        const val PARAM_CAMPAIGN = "~campaign"
    }
}

package com.galrotra.galrotra.purchase.data.repository

import com.galrotra.common.result.ONXResult
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.split.SplitSDKProvider.SplitOnOffSetting
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The purchase and upsell experiments, read from Split for the signed-in user (employees' and
 * testers' overrides apply, see SplitSDKProvider). Each experiment is off until its fetch answers.
 */
@Singleton
class PurchaseExperimentsRepository @Inject constructor(
    private val splitSDKProvider: SplitSDKProvider,
    private val scope: CoroutineScope,
) {
    private val _verticalTrialEnabled = MutableStateFlow(false)
    val verticalTrialEnabled: StateFlow<Boolean> = _verticalTrialEnabled.asStateFlow()

    private val _fullAutosubscribeEnabled = MutableStateFlow(false)
    val fullAutosubscribeEnabled: StateFlow<Boolean> = _fullAutosubscribeEnabled.asStateFlow()

    private val _asTransparencyEnabled = MutableStateFlow(false)
    val asTransparencyEnabled: StateFlow<Boolean> = _asTransparencyEnabled.asStateFlow()

    fun fetchVerticalTrial() = fetchInto(_verticalTrialEnabled, VERTICAL_TRIAL)

    fun fetchFullAutosubscribe() = fetchInto(_fullAutosubscribeEnabled, FULL_AUTOSUBSCRIBE)

    fun fetchAsTransparency() = fetchInto(_asTransparencyEnabled, AUTOSUBSCRIBE_TRANSPARENCY)

    /** Whether the startup offer (the server's offerings for the STARTUP prompt) is made at all. */
    suspend fun fetchStartupOfferEnabled(): Boolean = splitSDKProvider.fetchIsSplitOnOrOff(STARTUP_OFFER)

    /** Whether the map mode filter shows its activities as an expandable upsell. */
    suspend fun fetchShowActivitiesExpandableUpsell(): Boolean = splitSDKProvider.fetchIsSplitOnOrOff(ACTIVITIES_EXPANDABLE_UPSELL)

    /** Whether basic users see the leaf-off imagery toggle as an upsell; a Failure when Split does not answer in time. */
    fun showUpsellImageryToggle(): Flow<ONXResult<Boolean>> = splitSDKProvider.fetchIsSplitOnOrOffForUserFlow(UPSELL_IMAGERY_TOGGLE)

    private fun fetchInto(state: MutableStateFlow<Boolean>, setting: SplitOnOffSetting) {
        scope.launch { state.value = splitSDKProvider.fetchIsSplitOnOrOff(setting) }
    }

    companion object {
        private val VERTICAL_TRIAL = SplitOnOffSetting("vertical_trial")
        private val FULL_AUTOSUBSCRIBE = SplitOnOffSetting("full_autosubscribe")
        private val AUTOSUBSCRIBE_TRANSPARENCY = SplitOnOffSetting("autosubscribe_transparency")
        private val ACTIVITIES_EXPANDABLE_UPSELL = SplitOnOffSetting("activities_expandable_upsell")
        private val UPSELL_IMAGERY_TOGGLE = SplitOnOffSetting("upsell_imagery_toggle")
        private val STARTUP_OFFER = SplitOnOffSetting("startup_offer")
    }
}

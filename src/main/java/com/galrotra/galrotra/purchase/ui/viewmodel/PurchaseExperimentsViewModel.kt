package com.galrotra.galrotra.purchase.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.common.result.Success
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.split.SplitSDKProvider.SplitOnOffSetting
import com.galrotra.galrotra.split.SplitSDKProvider.SplitSetting
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The purchase experiments the main screen reads from Split for the signed-in user: whether the map shows its upgrade
 * call to action, and where the map's upgrade button sits. Both are off (false, 0) until Split answers.
 */
@HiltViewModel
class PurchaseExperimentsViewModel @Inject constructor(
    splitSDKProvider: SplitSDKProvider,
) : ViewModel() {

    val mapCTA: StateFlow<Boolean> = splitSDKProvider.fetchIsSplitOnOrOffForUserFlow(MAP_CTA)
        .map { result -> (result as? Success)?.value ?: false }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The treatment of the upgrade button location experiment as a number; 0 when unset. */
    val mapUpgradeButtonLocation: StateFlow<Int> = splitSDKProvider.fetchSplitReadyTreatmentForUser(MAP_UPGRADE_BUTTON_LOCATION)
        .map { result -> (result as? Success)?.value?.treatment()?.toIntOrNull() ?: 0 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /** Whether the purchase screen opens on its "get membership" plans (its experiment); off until Split answers. */
    val mobileCTAEnabled: StateFlow<Boolean> = splitSDKProvider.fetchIsSplitOnOrOffForUserFlow(MOBILE_CTA)
        .map { result -> (result as? Success)?.value ?: false }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The drawer's Elite Benefits text from its experiment's config ({"text": ...}); null (the item's own text) until then. */
    val drawerEliteTextString: Flow<String?> = splitSDKProvider.fetchSplitReadyTreatmentForUser(DRAWER_ELITE_TEXT)
        .map { result -> (result as? Success)?.value?.config()?.let { runCatching { JSONObject(it).optString("text").ifEmpty { null } }.getOrNull() } }

    private val _discoverCardSeen = MutableStateFlow(false)

    /** Whether the Discover card has shown since the main screen started (its upgrade experiments are then seen). */
    val discoverCardSeen: StateFlow<Boolean> = _discoverCardSeen.asStateFlow()

    fun discoverCardViewCreated() {
        _discoverCardSeen.value = true
    }

    private companion object {
        val MAP_CTA = SplitOnOffSetting("map_cta")
        val MOBILE_CTA = SplitOnOffSetting("mobile_cta")
        val MAP_UPGRADE_BUTTON_LOCATION = SplitSetting("map_upgrade_button_location")
        val DRAWER_ELITE_TEXT = SplitSetting("drawer_elite_text")
    }
}

/*
 * Hilt view model that passes referral work to ReferralRepository and exposes one-shot LiveData
 * events for the help screen and the share button. It also keeps the signed-in user's id as a
 * StateFlow fed from IdentityClient.userFlow. Config, referral state and campaign id are not
 * cached here; each getter asks the repository again.
 */
package com.galrotra.galrotra.friendreferral

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.galrotra.common.livedata.Event
import com.galrotra.common.livedata.postEvent
import com.galrotra.identity.domain.IdentityClient
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.json.JSONObject

@HiltViewModel
class ReferralViewModel @Inject constructor(
    identityClient: IdentityClient,
    private val referralRepository: ReferralRepository
) :
    ViewModel() {
    /**
     * SharingStarted.Eagerly starts collecting as soon as the view model exists, so getUserId has
     * the latest id without any subscriber; until the first emission, and whenever the user is
     * null, the value is "".
     */
    private val userId: StateFlow<String> = identityClient.userFlow.map { it?.userId ?: "" }
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")


    private val _navigateToReferralHelp = MutableLiveData<Event<Boolean>>()
    val navigateToReferralHelp: LiveData<Event<Boolean>> = _navigateToReferralHelp

    private val _handleShareActionButton = MutableLiveData<Event<String>>()
    /**
     * Carries the origin string passed to handleShareActionButton, wrapped in an Event.
     */
    val handleReferralActionButton: LiveData<Event<String>> = _handleShareActionButton


    fun navigateToReferralHelpScreen() {
        // Comparing with true makes a null value count as not a referral, so the event still fires
        // with false.
        if (isReferral().value == true) {
            _navigateToReferralHelp.postEvent(true)
        } else {
            _navigateToReferralHelp.postEvent(false)
        }
    }

    fun handleShareActionButton(origin: String) {
        _handleShareActionButton.postEvent(origin)
    }

    fun fetchConfig() {
        referralRepository.fetchReferralConfig()
    }

    fun getReferralConfig() = referralRepository.getReferralConfig()
    /**
     * Returns the current snapshot held by the repository rather than the observable that
     * getReferralConfig returns.
     */
    fun getConfig() = referralRepository.getReferralConfig().value
    fun isReferral() = referralRepository.isReferral()
    fun getCampaignId() = referralRepository.getCampaignId()

    fun setReferralParameters(referralParameters: JSONObject) {
        referralRepository.setReferralParameters(referralParameters)
    }

    fun linkRefereeToReferrer(referralParameters: Pair<String, String>?) {
        referralRepository.linkRefereeToReferrer(referralParameters)
    }

    fun parseReferralParameters(referralParameters: JSONObject) =
        referralRepository.parseReferralParameters(referralParameters)

    /**
     * Reads the StateFlow's current value synchronously, so it may be "" if no user has been
     * emitted yet.
     */
    fun getUserId() = userId.value
}

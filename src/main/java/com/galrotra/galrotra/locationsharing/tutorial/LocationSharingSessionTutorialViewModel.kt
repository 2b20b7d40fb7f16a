package com.galrotra.galrotra.locationsharing.tutorial

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.galrotra.feature.locationsharing.OnboardingPage
import com.galrotra.galrotra.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The location-sharing tutorial's pages, one at a time: the sender's (before starting to share) or, for a member who
 * joined someone else's session ([LocationSharingTutorialFragment.ARG_IS_RECEIVER]), the receiver's.
 */
@HiltViewModel
class LocationSharingSessionTutorialViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val isReceiver: Boolean = savedStateHandle.get<Boolean>(LocationSharingTutorialFragment.ARG_IS_RECEIVER) ?: false

    internal val pages: List<OnboardingPage> = if (isReceiver) {
        listOf(
            OnboardingPage(R.drawable.location_sharing_online_pin, R.string.location_sharing_tutorial_receiver_title,
                R.string.location_sharing_tutorial_receiver_subtitle, R.string.location_sharing_tutorial_next),
            OnboardingPage(R.drawable.location_sharing_offline_pin, R.string.location_sharing_tutorial_leave_title,
                R.string.location_sharing_tutorial_leave_subtitle, R.string.location_sharing_tutorial_done),
        )
    } else {
        listOf(
            OnboardingPage(R.drawable.location_sharing_online_pin, R.string.location_sharing_tutorial_share_title,
                R.string.location_sharing_tutorial_share_subtitle, R.string.location_sharing_tutorial_next),
            OnboardingPage(R.drawable.location_sharing_offline_pin, R.string.location_sharing_tutorial_invite_title,
                R.string.location_sharing_tutorial_invite_subtitle, R.string.location_sharing_tutorial_next),
            OnboardingPage(R.drawable.location_sharing_offline_signal, R.string.location_sharing_tutorial_end_title,
                R.string.location_sharing_tutorial_end_subtitle, R.string.location_sharing_tutorial_done),
        )
    }

    private val _currentPage = MutableStateFlow(0)
    val currentPage: StateFlow<Int> = _currentPage.asStateFlow()

    private val _finished = MutableStateFlow(false)
    /** True once the last page's button was pressed. */
    val finished: StateFlow<Boolean> = _finished.asStateFlow()

    /** The page's button: the next page, or the end of the tutorial on the last one. */
    fun onPageButtonClicked() {
        if (_currentPage.value < pages.lastIndex) _currentPage.value += 1 else _finished.value = true
    }
}

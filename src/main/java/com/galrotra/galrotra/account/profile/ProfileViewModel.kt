package com.galrotra.galrotra.account.profile

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/** The activities the user picks on the onboarding activity selector: a tap adds an activity or takes it off again. */
@HiltViewModel
class ProfileViewModel @Inject constructor(private val profileRepository: ProfileRepository) : ViewModel() {
    val selectedActivityList: StateFlow<List<ActivityOfInterest>> = profileRepository.currentlySelectedActivityList

    fun onActivitySelected(activity: ActivityOfInterest) = updatePreferredActivityList(activity)

    fun updatePreferredActivityList(activity: ActivityOfInterest) {
        val selected = selectedActivityList.value
        profileRepository.updateCurrentlySelectedActivities(if (activity in selected) selected - activity else selected + activity)
    }
}

package com.galrotra.galrotra.account.profile

import android.content.Context
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.EventName
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.connectivity.ConnectivityRepository
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.core.log.Log
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.map.MapMode
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.subscription.StateRepository
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.mapmode.MapModeFilterConfig
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.retrofit.XgpsAPIV2
import com.galrotra.galrotra.utils.getDefaultPreferences
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import timber.log.Timber

/**
 * Holds profile-related state: memberships, activity selections and photo upload status. Activity
 * selections are persisted in default preferences under the onboarding activity selector key.
 */
class ProfileRepository(
    private val context: Context,
    private val xgpsAPIV2: XgpsAPIV2,
    private val coroutineScope: CoroutineScope,
    private val connectivityRepository: ConnectivityRepository,
    private val richContentRepository: RichContentRepository,
    private val send: SendAnalyticsEventUseCase,
    private val stateRepository: StateRepository,
    private val connectivityUtils: ConnectivityUtils,
    private val ioDispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope,
) {

    companion object

    private val _memberships = MutableStateFlow<List<MembershipInfo>>(emptyList())
    val memberships: StateFlow<List<MembershipInfo>>
        get() = _memberships

    sealed class ProfilePhotoUploadStatus {
        data class InProgress(val percentageDone: Int) : ProfilePhotoUploadStatus()
        data object Finished : ProfilePhotoUploadStatus()
    }

    /**
     * With no replay, statuses emitted while nothing is collecting are dropped.
     */
    private val _profilePhotoUploadStatus = MutableSharedFlow<ProfilePhotoUploadStatus>()
    /**
     * The buffer lets a slow collector fall behind without suspending the emitter.
     */
    val profilePhotoUploadStatus: Flow<ProfilePhotoUploadStatus> =
        _profilePhotoUploadStatus.asSharedFlow().buffer()

    private val _currentlySelectedActivityList = MutableStateFlow<List<ActivityOfInterest>>(mutableListOf())
    val currentlySelectedActivityList: StateFlow<List<ActivityOfInterest>> =
        _currentlySelectedActivityList.asStateFlow()

    private val _selectedActivitiesToStore: MutableStateFlow<List<String>>
    val selectedActivitiesToStore: StateFlow<List<String>>

    /**
     * Starts from the persisted selection so that selectedActivitiesToStore survives restarts. A
     * missing key gives an empty list.
     */
    init {
        val initialSelectedActivities = context.getDefaultPreferences()
            .getStringSet(
                context.getString(R.string.pref_onboarding_activity_selector),
                setOf(),
            )?.filterNotNull()
            ?: emptyList()

        _selectedActivitiesToStore = MutableStateFlow(initialSelectedActivities)
        selectedActivitiesToStore = _selectedActivitiesToStore.asStateFlow()
    }

    fun fetchMemberships() {
        coroutineScope.launch {
            // Offline, the call is skipped and the current memberships stay as they are.
            if (!connectivityUtils.online) return@launch
            try {
                val response = xgpsAPIV2.getAllActiveSubscriptions()
                // States are refreshed after any completed call, even one whose response is
                // unsuccessful.
                stateRepository.refreshStates()
                if (!response.isSuccessful) return@launch

                val newMemberships = response.body()?.subscriptions?.map(MembershipInfo::fromApiResponse) ?: emptyList()
                Log.d("Memberships: $newMemberships")

                // Keep the known memberships when the response has none
                if (newMemberships.isEmpty() && _memberships.value.isNotEmpty()) {
                    return@launch
                }

                _memberships.emit(newMemberships)
            } catch (e: IOException) {
                Log.e("Failed to fetch memberships", e)
            }
        }
    }

    fun saveSelectedActivities(selectedActivityList: List<ActivityOfInterest?>) {
        // Keeps selection order and drops null entries and entries with a null type. The persisted
        // copy below is a set and has no order.
        _selectedActivitiesToStore.value = selectedActivityList.mapNotNull { it?.type }.toList()

        saveUserSelections(
            context.getString(R.string.pref_onboarding_activity_selector),
            selectedActivityList.mapNotNull { it?.type }.toSet(),
        )
    }

    fun sendPreferredActivityList(eventName: String, activitiesOfInterest: List<String>?) {
        // A null or empty list sends no event.
        if (activitiesOfInterest.isNullOrEmpty()) return
        send(MarketingEvent.OnboardingActivityOfInterestListSelected(eventName, activitiesOfInterest))
    }

    fun setOnboardingMapMode(mapMode: MapMode) {
        coroutineScope.launch {
            richContentRepository.saveCurrentMapMode(MapModeFilterConfig(mapMode), isDirty = false)
            send(
                MarketingEvent.OnboardingMapModeChanged(
                    eventName = EventName.ONBOARDING_MODE_SELECTOR_EXIT,
                    mapMode = mapMode,
                ),
            )
        }
    }

    fun setProfilePhotoUploadStatus(status: ProfilePhotoUploadStatus) {
        coroutineScope.launch {
            _profilePhotoUploadStatus.emit(status)
        }
    }

    suspend fun deleteProfilePhoto(): Result<File> = withContext(ioDispatcher) {
        val result = try {
            Result.success(
                File(context.filesDir, "profile.jpg").apply {
                    // The result of delete() is ignored, so success means no exception was thrown,
                    // not that the file was removed.
                    if (exists()) delete()
                },
            )
        } catch (e: Throwable) {
            // Cancellation must still propagate instead of becoming a failed Result.
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure(e)
        }
        result.onFailure { Log.e("Failed to delete profile photo", it) }
    }

    fun saveUserSelections(key: String, selectionList: Set<String>) {
        context.getDefaultPreferences()
            .apply {
                // The stored set is copied before adding, because the set returned by
                // SharedPreferences must not be modified. Entries missing from the new selection
                // are removed, so deselected activities do not remain in the stored set.
                val updatedList =
                    getStringSet(key, emptySet())
                        ?.toMutableSet()
                        ?.also { it.retainAll(selectionList); it.addAll(selectionList) }

                edit().putStringSet(key, updatedList).apply()
            }
    }

    /**
     * Updates the currently selected activity list and saves it to preferences.
     *
     * This method emits the updated list to [_currentlySelectedActivityList] and
     * persists the selection via [saveSelectedActivities].
     *
     * @param currentlySelectedActivities The new list of selected activities
     */
    fun updateCurrentlySelectedActivities(currentlySelectedActivities: List<ActivityOfInterest>) {
        coroutineScope.launch {
            // The flow is updated before the selection is persisted, in the same coroutine.
            _currentlySelectedActivityList.emit(currentlySelectedActivities)
            saveSelectedActivities(currentlySelectedActivities)
        }
    }

    /**
     * Handles exit from the activity selector.
     *
     * When [activityExitEventName] is not empty, the stored activity list is sent as analytics.
     * Otherwise the map mode of the first stored activity (or backpack handling) is applied.
     *
     * @param origin The screen/context from which the activity selector was entered
     * @param activityListEventName Analytics event name for sending preferred activity list.
     *                              Defaults to onboarding activity selection user property name.
     * @param activityExitEventName Exit event name; an empty value selects the map mode path.
     *                              Defaults to onboarding activity selection exit property name.
     *
     * @see sendPreferredActivityList
     * @see handleBackpackSelection
     * @see setOnboardingMapMode
     */
    fun onExitActivitySelector(
        origin: OriginActivitySelector,
        activityListEventName: String = context.getString(R.string.onboarding_activity_selection_user_property_name),
        activityExitEventName: String = context.getString(R.string.onboarding_activity_selection_exit_property_name),
    ) {
        val numActivitiesSelected = _selectedActivitiesToStore.value
        // A non-empty exit event name only reports the list; the map mode path runs only when it
        // is empty.
        if (activityExitEventName.length > 0) {
            sendPreferredActivityList(activityListEventName, numActivitiesSelected)
        } else {
            // Only the first stored activity is mapped, so only a backpack entry first in the list
            // triggers handleBackpackSelection. Only the first entry decides the map mode. For example,
            // ["backpack", x] handles backpacking, yields null first, and sets no other mode.
            val selectedActivityMode = numActivitiesSelected
                .take(1)
                .map {
                    if (it == ActivityOfInterest.BACKPACK.type) {
                        // Backpacking has no map mode of its own; it is handled separately
                        handleBackpackSelection(origin)
                        return@map null
                    } else {
                        return@map ActivityOfInterest.toMapModeOrNull(it)
                    }
                }.firstOrNull()

            // A null mode (first entry is backpack or has no mode) leaves the map mode untouched.
            selectedActivityMode?.let { setOnboardingMapMode(it) }
        }
    }

    /**
     * Handles backpacking selection by tracking analytics and saving the dirt map mode.
     *
     * Unlike other modes, backpacking is not a primary map mode.
     * This method:
     * 1. Manually sends the mode selector exit analytics event
     * 2. Saves the dirt map mode in the background
     *
     * @param origin The screen/context from which the selection was made
     *
     * @see MapModeFilterConfig
     * @see richContentRepository.saveCurrentMapMode
     * @see MapMode.DIRT
     */
    fun handleBackpackSelection(origin: OriginActivitySelector) {
        // OnboardingMapModeChanged is not used here, so the exit event is sent manually.
        send.invoke(
            AnalyticsEvent(
                name = EventName.ONBOARDING_MODE_SELECTOR_EXIT.value,
                "map_mode" to ActivityOfInterest.BACKPACK.analyticsEvent,
                "origin" to origin.value,
                "action" to "next",
            ),
        )
        // Save dirt as the current map mode
        scope.launch {
            // Runs on scope rather than coroutineScope, so it is tied to a different lifetime than
            // setOnboardingMapMode.
            richContentRepository.saveCurrentMapMode(
                MapModeFilterConfig(mapMode = MapMode.DIRT),
                isDirty = false,
            )
        }
    }
}

package com.galrotra.galrotra.settings

import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.galrotra.common.livedata.setOrPost
import com.galrotra.galrotra.R
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.rxjava.safeSubscribeBy
import com.galrotra.galrotra.tracks.TrackRepository
import com.galrotra.galrotra.tracks.TrackState
import com.galrotra.galrotra.utils.getDefaultPreferences
import com.galrotra.galrotra.utils.isOffroad
import kotlinx.coroutines.flow.MutableStateFlow

class ScreenManager @Inject constructor(@ApplicationContext private val context: Context,
                    trackRepository: TrackRepository,
                    preferencesDatasource: PreferencesDatasource,
): SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Converted to LiveData so the mediator below can combine it with the pref and the feature
     * request.
     */
    private val _trackState: LiveData<TrackState> = trackRepository.trackState.asLiveData()
    /**
     * Empty until the pref first arrives, so readers fall back to the resource default rather than
     * treating a missing value as false.
     */
    private val _keepScreenOn = MutableLiveData<Boolean>()
    private val _featureWakeLock = MutableStateFlow(false)

    /**
     * Tells if the screen should remain on. There are several system constants and other
     * features at play here.
     *
     * To make the screen remain on even when the screen timeout setting is reached,
     * Window.FLAG_KEEP_SCREEN_ON must be set on the activity window.
     *
     * To make the screen remain on if this is the offroad build
     * (see utils.isOffroad) and if the "keep while tracking setting" is on.
     *
     * To keep the screen on if the track record is active and if the "keep while tracking"
     * setting is on.
     */
    val keepScreenOn: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // _trackState is checked against the Pref setting.
        addSource(_trackState) { state ->
            value = isScreenOn(
                state.isTracking(),
                _keepScreenOn.value ?: context.resources.getBoolean(R.bool.pref_keep_screen_on_when_tracking_default)
            ) or _featureWakeLock.value
        }
        // _keepScreenOn (pref setting) is checked against the _trackState.
        addSource(_keepScreenOn) { keepOn ->
            value = isScreenOn(
                _trackState.value?.isTracking(),
                keepOn
            ) or _featureWakeLock.value
        }
        // Features can request it be on.
        addSource(_featureWakeLock.asLiveData()) { featureWakeLock ->
            value = isScreenOn(
                _trackState.value?.isTracking(),
                _keepScreenOn.value ?: context.resources.getBoolean(R.bool.pref_keep_screen_on_when_tracking_default)
            ) or featureWakeLock
        }
    }

    /**
     * SharedPreferences holds listeners weakly, so this registration lasts only while this
     * instance is reachable.
     */
    init {
        context.getDefaultPreferences().registerOnSharedPreferenceChangeListener(this)
        preferencesDatasource.keepScreenOn().safeSubscribeBy { keepOn ->
            _keepScreenOn.setOrPost(keepOn)
        }
    }

    /**
     * Only the keep-screen-on key is handled; other keys and a null preferences object are
     * ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (sharedPreferences != null && key == context.getString(R.string.pref_keep_screen_on_during_tracking)) {
            _keepScreenOn.setOrPost(
                sharedPreferences.getBoolean(
                    key,
                    context.resources.getBoolean(R.bool.pref_keep_screen_on_when_tracking_default)
                )
            )
        }
    }

    // @see keepScreenOn
    fun isScreenOn(isTracking: Boolean?, keepScreenOn: Boolean): Boolean {
        // A null tracking state counts as not tracking. On the offroad build the setting alone
        // decides; otherwise both must hold. For example, not offroad, tracking null, setting on
        // gives false.
        return (isOffroad() and keepScreenOn) || ((isTracking == true) and keepScreenOn)
    }

    // Hook for features
    fun featureRequestWakeLock(stayAwake: Boolean) {
        // The mediator ORs this with the pref result, so a request keeps the screen on even when
        // the setting is off. Repeating the current value emits nothing.
        _featureWakeLock.value = stayAwake
    }
}

/*
 * Speaks navigation maneuvers aloud through a text-to-speech engine that lives as long as the
 * service. onCreate builds the binder and the engine, and the engine's init listener starts
 * observeManeuvers. observeManeuvers combines the routing session and connectivity into
 * active-navigation state, then speaks each new spoken maneuver while navigation is active and the
 * voice preference is on. onDestroy cancels that collection and shuts the engine down.
 */
package com.galrotra.galrotra.routing.onxnavigation

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.speech.tts.TextToSpeech

import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.core.coroutines.MainDispatcher
import com.galrotra.core.log.Log
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.activenav.cuecards.asActiveNavigation
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.utils.getDestinationName

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Speaks the current navigation maneuver while navigation is active and voice navigation is enabled.
 */
@AndroidEntryPoint(Service::class)
class NavigationVoiceService : Hilt_NavigationVoiceService() {

    @Inject lateinit var navigationRepositoryV2: NavigationRepositoryV2

    @Inject lateinit var connectivityUtils: ConnectivityUtils

    @Inject lateinit var userUnitsUseCase: UserUnitsUseCase

    @Inject lateinit var preferencesDataSource: PreferencesDataSource

    @Inject @MainDispatcher lateinit var mainDispatcher: CoroutineDispatcher

    companion object

    inner class NavigationVoiceBinder : Binder()

    private var tts: TextToSpeech? = null
    /**
     * Holds the last text handed to the engine so consecutive identical maneuvers are spoken once;
     * stopVoiceDirections clears it, so after a restart the same maneuver is spoken again.
     */
    private var lastSpokenManeuver: String = ""
    private var observeManeuversJob: Job? = null
    private var binder: NavigationVoiceBinder? = null

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        binder = NavigationVoiceBinder()

        startVoiceDirections()
    }

    override fun onDestroy() {
        // Cancelling before stopVoiceDirections stops the collector before the engine it speaks
        // through is shut down.
        observeManeuversJob?.cancel()
        observeManeuversJob = null
        binder = null

        stopVoiceDirections()

        super.onDestroy()
    }

    fun observeManeuvers() {
        // Guards against a second collector if the engine's init listener fires again while a job
        // is still held.
        if (observeManeuversJob != null) {
            return
        }

        observeManeuversJob = CoroutineScope(mainDispatcher).launch {
            val activeNavigation = navigationRepositoryV2.routingSessionV2
                .combine(connectivityUtils.onlineFlow) { session, online ->
                    session to online
                }
                .asActiveNavigation(navigationRepositoryV2.getDestinationName(), userUnitsUseCase)

            // Combining with navigationActive re-emits the current maneuver whenever that flag
            // changes, so the check below runs against its latest value.
            activeNavigation
                .combine(navigationRepositoryV2.navigationActive) { currentManeuver, _ ->
                    currentManeuver
                }
                .collect { maneuver ->
                    val voiceEnabled =
                        preferencesDataSource.fetchBooleanPreference("voice_navigation_enabled")
                            .first() ?: false
                    val spokenManeuver = maneuver?.spokenManeuver
                    // The preference is read afresh on each emission, so toggling voice applies to
                    // the next maneuver; a missing value counts as disabled.
                    if (spokenManeuver != null && navigationRepositoryV2.navigationActive.value && voiceEnabled) {
                        speakManeuver(spokenManeuver)
                    }
                }
        }
    }

    fun speakManeuver(maneuver: String) {
        if (maneuver != lastSpokenManeuver) {
            // QUEUE_FLUSH drops anything still queued or playing, so only the newest maneuver is
            // heard; the text doubles as the utterance id.
            tts?.speak(
                maneuver,
                TextToSpeech.QUEUE_FLUSH,
                Bundle(),
                maneuver,
            )
            lastSpokenManeuver = maneuver
        }
    }

    fun startVoiceDirections() {
        if (tts == null) {
            // Collection starts only from this listener, so maneuvers are observed only after an
            // engine has been created.
            tts =
                TextToSpeech(baseContext) {
                    Log.i("Navigation Voice Directions start")
                    observeManeuvers()
                }
        }
    }

    fun stopVoiceDirections() {
        Log.i("Navigation Voice Directions stop")
        lastSpokenManeuver = ""
        tts?.shutdown()
        tts = null
    }
}

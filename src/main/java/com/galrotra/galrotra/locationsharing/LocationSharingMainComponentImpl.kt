/*
 * Connects location sharing to an activity's lifecycle through three controllers. Each one runs as
 * a coroutine in the activity's lifecycleScope, so it stops when the activity is destroyed. One
 * turns session actions into foreground-service starts, one reruns resubscription whenever the
 * activity reaches CREATED, and one clears cached session metadata on sign-out. The controllers
 * share nothing except the injected identity client and repository.
 */
package com.galrotra.galrotra.locationsharing

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.core.log.Log
import com.galrotra.feature.locationsharing.LocationSharingServiceAction
import com.galrotra.feature.locationsharing.checkLocationSharingPermissions
import com.galrotra.identity.domain.AuthenticationState
import com.galrotra.identity.domain.IdentityClient
import com.galrotra.locationsharing.api.LocationSharingRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

internal class LocationSharingMainComponentImpl(
    val identityClient: IdentityClient,
    val locationSharingRepository: LocationSharingRepository
) : LocationSharingMainComponent {
    override fun setupServiceController(
        activity: ComponentActivity,
        locationSharingSessionViewModel: LocationSharingSessionViewModel,
        serviceIntent: () -> Intent
    ) {
        activity.lifecycleScope.launch {
            // Collection pauses below STARTED and resumes above it. distinctUntilChanged then
            // drops an equal action emitted again, so a repeated Start does not launch the service
            // twice.
            locationSharingSessionViewModel.locationServiceFlow
                .flowWithLifecycle(lifecycle = activity.lifecycle, minActiveState = Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .collectLatest { action ->
                    if (checkLocationSharingPermissions(activity) && action != null) {
                        Log.d("Foreground Service: $action", tag = "OnXLocationSharing")
                        try {
                            // Stop has an empty branch, so it only logs. Null actions and missing
                            // permissions skip the whole block.
                            when (action) {
                                is LocationSharingServiceAction.Stop -> {
                                }

                                is LocationSharingServiceAction.Start -> {
                                    // Each Start builds a fresh intent from serviceIntent and adds
                                    // the session id as an extra.
                                    serviceIntent().apply {
                                        putExtra(
                                            "extra_session_id",
                                            action.sessionId
                                        )
                                    }.also { intent ->
                                        activity.startForegroundService(intent)
                                    }
                                }
                            }
                        } catch (ex: CancellationException) {
                            // Cancellation is rethrown because the generic catch below would
                            // otherwise swallow it and break collectLatest and lifecycle
                            // cancellation.
                            throw ex
                        } catch (ex: Exception) {
                            // Other failures are logged instead of thrown, so the collector keeps
                            // handling later actions.
                            Log.e("ForegroundService not allowed to start: ${ex.message}", ex, tag = "OnXLocationSharing")
                        }
                    }
                }
        }
    }

    override fun setupResubscriptionController(
        activity: ComponentActivity,
        locationSharingSessionViewModel: LocationSharingSessionViewModel
    ) {
        activity.lifecycleScope.launch {
            // The block runs on each entry into CREATED and is cancelled when the lifecycle falls
            // below it.
            activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                Log.d("App started", tag = "OnXLocationSharing")
                locationSharingSessionViewModel.subscribeAfterBackgroundToForeground()
            }
        }
    }

    override fun setupOfflineCacheController(activity: ComponentActivity) {
        activity.lifecycleScope.launch {
            identityClient.getAuthenticationStateFlow()
                .flowWithLifecycle(lifecycle = activity.lifecycle, minActiveState = Lifecycle.State.CREATED)
                .collectLatest { authenticationState ->
                    if (authenticationState is AuthenticationState.Unauthenticated) {
                        locationSharingRepository.clearCachedSessionMetadata()
                    }
                }
        }
    }
}

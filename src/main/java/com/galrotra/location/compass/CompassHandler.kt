/*
 * Turns lifecycle start and stop events into compass bearings published on a state flow. On the
 * first start, a coroutine in the given scope creates a heading provider. It tries the fused
 * orientation provider first and falls back to the sensor based one if that provider's start
 * throws; later starts reuse whichever provider was kept. Each heading the provider reports
 * replaces the flow's value. A volatile flag records whether the latest call was a start, so a
 * stop that arrives before the first provider is ready is still applied.
 */
package com.galrotra.location.compass

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.galrotra.core.log.Log
import com.galrotra.location.AreLocationPermissionsGrantedUseCase
import com.galrotra.location.di.OnxGpsLocationManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A class that handles the compass bearing updates.
 */
class CompassHandler(
    private val context: Context,
    private val scope: CoroutineScope,
    private val gpsLocationManagerFactory: OnxGpsLocationManagerFactory,
    private val areLocationPermissionsGranted: AreLocationPermissionsGrantedUseCase,
) : LifecycleEventObserver {

    /**
     * Null until the first start finishes inside the coroutine, so a stop before then has nothing
     * to stop here.
     */
    private var magneticHeadingProvider: MagneticHeadingProvider? = null

    /**
     * Whether the most recent lifecycle call was a start rather than a stop.
     */
    @Volatile
    private var isStarted = false

    /**
     * Holds 0f until the provider reports its first heading; as a state flow it keeps only the
     * latest value and skips values equal to it.
     */
    private val _compassBearingUpdates = MutableStateFlow(0f)
    val compassBearingUpdates: StateFlow<Float> = _compassBearingUpdates

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> onStart()
            Lifecycle.Event.ON_STOP -> onStop()
            else -> Unit
        }
    }

    fun onStart() {
        isStarted = true
        // The provider's onStart suspends, so the work runs in the scope and this method returns
        // before the provider is running.
        scope.launch {
            val existingProvider = magneticHeadingProvider
            if (null == existingProvider) {
                // Prefer the fused orientation provider, falling back to the sensor based one if it fails
                val provider = try {
                    FusedOrientationMagneticHeadingProvider(context).also { it.onStart() }
                } catch (e: Exception) {
                    Log.w("Falling back to Sensor based Compass")
                    SensorBasedMagneticHeadingProvider(
                        context = context,
                        scope = scope,
                        gpsLocationManagerFactory = gpsLocationManagerFactory,
                        areLocationPermissionsGranted = areLocationPermissionsGranted,
                    ).also { provider -> provider.onStart() }
                }

                provider.setHeadingListener { bearing ->
                    _compassBearingUpdates.update { bearing }
                }
                // Assigned only after a successful start; a stop that arrived meanwhile is applied here.
                magneticHeadingProvider = provider
                if (!isStarted) provider.onStop()
            } else {
                existingProvider.onStart()
            }
        }
    }

    fun onStop() {
        isStarted = false
        magneticHeadingProvider?.onStop()
    }

    companion object
}

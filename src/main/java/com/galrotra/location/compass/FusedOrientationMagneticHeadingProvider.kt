/*
 * Feeds headings from the Google Play services fused orientation provider to a single listener.
 * onStart suspends until the client accepts an orientation request, or resumes with the failure if
 * it does not. onStop removes the request. Each start first removes any earlier registration and
 * gives the updates a new single-thread executor. onDeviceOrientationChanged, and so the listener,
 * runs on that executor.
 */
package com.galrotra.location.compass

import android.content.Context
import com.google.android.gms.location.DeviceOrientation
import com.google.android.gms.location.DeviceOrientationListener
import com.google.android.gms.location.DeviceOrientationRequest
import com.google.android.gms.location.FusedOrientationProviderClient
import com.google.android.gms.location.LocationServices
import com.galrotra.core.log.Log
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Sampling period passed to the request builder: 10,000 µs is 10 ms, a requested rate of about 100
 * updates a second.
 */
private const val SENSOR_DELAY_MICROSECONDS = 10_000L

/**
 * Heading provider that listens to the Fused Orientation Provider to get heading updates.
 * Must be accompanied with a call to [onStart] before use and similarly, a call to
 * [onStop] to clean up.
 */
class FusedOrientationMagneticHeadingProvider(private val context: Context) :
    MagneticHeadingProvider,
    DeviceOrientationListener {

    /**
     * Created on the first start and reused afterwards; onStop needs a prior onStart, or this is
     * still uninitialised and accessing it throws.
     */
    private lateinit var fusedOrientationProviderClient: FusedOrientationProviderClient

    private var headingListener: ((Float) -> Unit)? = null

    private var orientationExecutor: ExecutorService? = null

    override fun setHeadingListener(onHeading: (Float) -> Unit) {
        headingListener = onHeading
    }

    override suspend fun onStart(): Unit = suspendCancellableCoroutine { continuation ->
        if (!::fusedOrientationProviderClient.isInitialized) {
            fusedOrientationProviderClient =
                LocationServices.getFusedOrientationProviderClient(context)
        }

        // Just in case anything is already running, see if one is present and remove it
        val previousExecutor = orientationExecutor
        // The earlier executor is shut down only once removal completes, so it stays alive while
        // the old registration may still deliver.
        fusedOrientationProviderClient.removeOrientationUpdates(this)
            .addOnCompleteListener { previousExecutor?.shutdown() }

        val request = DeviceOrientationRequest.Builder(SENSOR_DELAY_MICROSECONDS).build()
        val executor = Executors.newSingleThreadExecutor()
        orientationExecutor = executor

        fusedOrientationProviderClient.requestOrientationUpdates(request, executor, this)
            .addOnSuccessListener {
                continuation.resume(Unit)
            }
            .addOnFailureListener { error ->
                Log.w("Failed to enable Fused Orientation Provider")
                // On failure the new executor is shut down so its thread does not linger; the
                // resumed error is what CompassHandler catches before it falls back.
                executor.shutdown()
                continuation.resumeWithException(
                    error
                        ?: IllegalStateException("Failed to enable Fused Orientation Provider"),
                )
            }

        // If the awaiting coroutine is cancelled, the request is withdrawn and the executor is
        // stopped at once.
        continuation.invokeOnCancellation {
            fusedOrientationProviderClient.removeOrientationUpdates(this)
            executor.shutdownNow()
        }
    }

    override fun onStop() {
        val executor = orientationExecutor
        // Cleared first so that a later onStart does not shut this executor down a second time.
        orientationExecutor = null
        fusedOrientationProviderClient.removeOrientationUpdates(this)
            .addOnCompleteListener { executor?.shutdown() }
    }

    override fun onDeviceOrientationChanged(orientation: DeviceOrientation) {
        headingListener?.invoke(orientation.headingDegrees)
    }
}

/*
 * Reverse-geocodes a coordinate into at most the requested number of addresses and runs the work
 * on the I/O dispatcher. It turns the platform Geocoder into a suspend call: on Android 13 and
 * later it uses the listener API, and on older versions the blocking call. Geocoder errors are
 * logged and give an empty list, but cancellation still propagates.
 */
package com.galrotra.search.searchby.impl.search

import android.location.Address
import android.location.Geocoder
import android.os.Build
import com.galrotra.common.utils.CoroutineUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AddressesFromLocationUseCase(
    private val geocoder: Geocoder,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(latitude: Double, longitude: Double, maxSearchResults: Int): List<Address> = withContext(ioDispatcher) {
        // The coroutine waits until the continuation is resumed; each path below resumes it once.
        suspendCoroutine { cont ->
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    geocoder.getFromLocation(
                        latitude,
                        longitude,
                        maxSearchResults,
                        object : Geocoder.GeocodeListener {
                            override fun onGeocode(addresses: MutableList<Address>) {
                                // Null entries are dropped, so callers only get non-null
                                // addresses.
                                cont.resume(addresses.filterNotNull())
                            }

                            override fun onError(errorMessage: String?) {
                                Timber.e(errorMessage)
                                cont.resume(emptyList())
                            }
                        },
                    )
                } else {
                    // The older call can return null, and that becomes an empty list.
                    @Suppress("DEPRECATION")
                    cont.resume(
                        geocoder.getFromLocation(
                            latitude,
                            longitude,
                            maxSearchResults,
                        )?.filterNotNull() ?: emptyList(),
                    )
                }
            } catch (throwable: Throwable) {
                // Cancellation is rethrown here so it is not swallowed into an empty result.
                CoroutineUtils.rethrowIfCancelled(throwable)
                Timber.e(throwable)
                cont.resume(emptyList())
            }
        }
    }
}

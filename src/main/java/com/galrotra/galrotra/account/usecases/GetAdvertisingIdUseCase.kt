package com.galrotra.galrotra.account.usecases

import android.content.Context
import com.galrotra.core.coroutines.IODispatcher
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The device's advertising id from Google Play services (the Split key of signed-out users), or null
 * when it can't be read.
 */
class GetAdvertisingIdUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    @IODispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(): String? = withContext(ioDispatcher) {
        try {
            AdvertisingIdClient.getAdvertisingIdInfo(context).id
        } catch (e: Exception) {
            Timber.w(e, "No advertising id")
            null
        }
    }
}

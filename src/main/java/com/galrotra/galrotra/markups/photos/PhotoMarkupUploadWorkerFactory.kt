/*
 * Lets WorkManager build the photo-markup upload worker with injected collaborators. createWorker
 * compares the requested class name with the worker's own name. On a match it resolves every
 * Provider at that moment and passes the results to the worker's constructor. For any other name
 * it returns null, which leaves creation to WorkManager's other factories or its default.
 */
package com.galrotra.galrotra.markups.photos

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.data.MarkupsDatabaseDataSource
import com.galrotra.galrotra.photo.FetchCloudinarySignatureFromXGPSUseCase
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.identity.domain.IdentityClient
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope

/** Makes [PhotoMarkupUploadManager.PhotoMarkupUploadWorker] with its dependencies; null for any other worker. */
class PhotoMarkupUploadWorkerFactory @Inject constructor(
    private val xgpsAPI: Provider<XgpsAPI>,
    private val markupsDatabaseDataSource: Provider<MarkupsDatabaseDataSource>,
    private val send: Provider<SendAnalyticsEventUseCase>,
    private val coroutineScope: Provider<CoroutineScope>,
    private val fetchSignature: Provider<FetchCloudinarySignatureFromXGPSUseCase>,
    private val identityClient: Provider<IdentityClient>,
) : WorkerFactory() {
    /**
     * Providers are resolved only inside this branch, so each worker gets the dependencies current
     * at its creation, and no dependency is fetched for other workers.
     */
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        if (workerClassName != PhotoMarkupUploadManager.PhotoMarkupUploadWorker::class.java.name) null
        else PhotoMarkupUploadManager.PhotoMarkupUploadWorker(
            appContext, workerParameters, xgpsAPI.get(), markupsDatabaseDataSource.get(), send.get(),
            coroutineScope.get(), fetchSignature.get(), identityClient.get(),
        )
}

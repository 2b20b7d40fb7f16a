package com.galrotra.galrotra

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import com.galrotra.galrotra.markups.photos.PhotoMarkupUploadWorkerFactory
import com.galrotra.core.log.Log
import com.galrotra.core.log.LogRecorder
import com.galrotra.galrotra.utils.getVerticalSpecificColors
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.yellowstone.ui.theme.color.YellowstoneColors
import com.raizlabs.android.dbflow.config.FlowManager
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.Multibinds
import io.branch.referral.Branch
import javax.inject.Inject

/**
 * The application: root of the Hilt graph, the Yellowstone colors of this build's vertical, and
 * WorkManager's configuration with Hilt's worker factory (@HiltWorker workers) and the photo upload worker's, and
 * Branch's sessions.
 */
@HiltAndroidApp(Application::class)
class ONXApplication : Hilt_ONXApplication(), YellowstoneApplication, Configuration.Provider {

    @Inject lateinit var workerFactory: HiltWorkerFactory

    @Inject lateinit var photoUploadWorkerFactory: PhotoMarkupUploadWorkerFactory

    @Inject lateinit var logRecorders: Set<@JvmSuppressWildcards LogRecorder>

    override val currentVerticalColors: YellowstoneColors
        get() = getVerticalSpecificColors()

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(
            DelegatingWorkerFactory().apply { addFactory(photoUploadWorkerFactory); addFactory(workerFactory) },
        ).build()

    override fun onCreate() {
        // Hilt injects the fields in super.onCreate().
        super.onCreate()
        FlowManager.init(this)
        Log.install(logRecorders)
        // Branch opens a session for each activity resumed with one of its links (referrals, shares).
        Branch.getAutoInstance(this)
    }

    /** Declares the set of log recorders, which is empty while no module adds one. */
    @Module
    @InstallIn(SingletonComponent::class)
    interface LogRecordersModule {
        @Multibinds fun logRecorders(): Set<LogRecorder>
    }
}

package com.galrotra.galrotra.markups.photos

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.cloudinary.android.MediaManager
import com.galrotra.galrotra.markups.waypoints.CreateEditWaypointViewModel
import com.galrotra.galrotra.markups.waypoints.CreateWaypoint
import com.galrotra.galrotra.markups.waypoints.PhotoListItem
import com.galrotra.galrotra.waitFor
import com.galrotra.geometry.ONXPoint
import com.galrotra.stubserver.AccountServer
import com.galrotra.stubserver.ImageServer
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.galrotra.galrotra.startSignedIn

/** A photo added to a waypoint is registered with the server and its file uploaded, signed by the server, to the image service. */
@RunWith(RobolectricTestRunner::class)
class PhotoUploadTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test fun aPhotoSavedWithAWaypointReachesTheImageService() = AccountServer({ if (it == "access") "user-1" else null }).start().use { server ->
        ImageServer().start().use { images ->
            server.imageServer = images
            MediaManager.init(app, mapOf("cloud_name" to "galrotra", "upload_prefix" to images.uploadPrefix))
            val main = startSignedIn(server.baseUrl)

            // The waypoint screen's view model, as Hilt makes it for the screen: a photo is added, the waypoint saved.
            val extras = MutableCreationExtras(main.defaultViewModelCreationExtras).apply {
                set(DEFAULT_ARGS_KEY, bundleOf("mode" to CreateWaypoint(null, ONXPoint(45.5, -110.25), null, null, null)))
            }
            val screen = ViewModelProvider.create(main.viewModelStore, main.defaultViewModelProviderFactory, extras)[CreateEditWaypointViewModel::class.java]
            waitFor { screen.waypoint.value }
            val exits = mutableListOf<Any>().also { list -> screen.viewModelScope.launch { screen.exit.collect { list += it } } }
            val bytes = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 1, 2, 3, 0xFF.toByte(), 0xD9.toByte())
            screen.photoReceived(Uri.fromFile(File(app.filesDir, "elk.jpg").apply { writeBytes(bytes) }))
            val photo = waitFor { screen.photoListItems.value.filterIsInstance<PhotoListItem.Photo>().firstOrNull()?.photoModel }
            screen.saveClicked("Elk stand", null, null)
            waitFor { exits.firstOrNull() }

            // Saving queued the photo's upload; the app's worker factory makes its worker, which runs it.
            val name = "photo_upload:uuid:${photo.uuid}"
            assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().size)
            val factory = (app as Configuration.Provider).workManagerConfiguration.workerFactory
            val executor = Executors.newSingleThreadExecutor()
            val params = WorkerParameters(
                UUID.randomUUID(), workDataOf("photoUUID" to photo.uuid), emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
                executor, Dispatchers.Default, WorkManagerTaskExecutor(executor), factory, { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") },
            )
            val worker = factory.createWorkerWithDefaultFallback(app, PhotoMarkupUploadManager.PhotoMarkupUploadWorker::class.java.name, params)!!
            val result = worker.startWork()
            assertEquals(ListenableWorker.Result.success(), waitFor { result.takeIf { it.isDone }?.get() })

            assertArrayEquals(bytes, images.images["user-1/${photo.uuid}"])
            assertEquals(PhotoModel.UploadStatus.UPLOADED, waitFor { PhotoModel.getPhotoFromUUID(photo.uuid!!)?.uploadStatus?.takeIf { it == PhotoModel.UploadStatus.UPLOADED } })
            executor.shutdown()
        }
    }
}

package com.galrotra.galrotra.markups.photos

import android.content.Context
import android.net.Uri
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.galrotra.galrotra.R
import com.galrotra.galrotra.markups.waypoints.CreateEditWaypointFragment
import com.galrotra.galrotra.markups.waypoints.PhotoListItem
import com.galrotra.galrotra.waitFor
import com.galrotra.geometry.ONXPoint
import com.galrotra.stubserver.AccountServer
import com.galrotra.stubserver.ImageServer
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.galrotra.galrotra.startSignedIn

/** A photo added to a waypoint on its screen is registered with the server and its file uploaded, signed by the server, to the image service the app starts with. */
@RunWith(RobolectricTestRunner::class)
class PhotoUploadTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test fun aPhotoSavedWithAWaypointReachesTheImageService() = AccountServer({ if (it == "access") "user-1" else null }).start().use { server ->
        ImageServer().start().use { images ->
            server.imageServer = images
            // The employee setting that points the app's image uploads at the image service on this machine
            app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
                .putString(app.getString(R.string.pref_employee_local_image_server), images.uploadPrefix).commit()
            val main = startSignedIn(server.baseUrl)

            // The waypoint screen over the map: a photo comes back from the camera or gallery, then Save
            main.setCreateWaypointFragment(ONXPoint(45.5, -110.25))
            val screen = waitFor { main.supportFragmentManager.fragments.filterIsInstance<CreateEditWaypointFragment>().firstOrNull()?.takeIf { it.viewBinding != null } }
            waitFor { screen.waypointViewModel.waypoint.value }
            // (its file is written once the screen has closed: the screen's thumbnail can't decode a file here)
            val file = File(app.filesDir, "elk.jpg")
            screen.waypointViewModel.photoReceived(Uri.fromFile(file))
            val photo = waitFor { screen.waypointViewModel.photoListItems.value.filterIsInstance<PhotoListItem.Photo>().firstOrNull()?.photoModel }
            screen.requireViewBinding.saveButton.performClick()
            waitFor { main.supportFragmentManager.fragments.none { it is CreateEditWaypointFragment }.takeIf { it } }
            val bytes = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 1, 2, 3, 0xFF.toByte(), 0xD9.toByte())
            file.writeBytes(bytes)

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

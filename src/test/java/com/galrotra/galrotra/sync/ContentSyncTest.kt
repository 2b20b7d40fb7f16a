/*
 * Runs content sync against an AccountServer and an ImageServer in one long test whose steps
 * depend on each other. A waypoint is first saved on the server through the markups API; signing
 * in must pull it. A waypoint with two photos is then created through CreateEditWaypointViewModel,
 * and its markup and photo workers are run by hand through the app's worker factory, in that
 * order, before the server copy and the local on-server flag are checked. A later sync must bring
 * the uploaded photo's URL into the photo store; then the first photo is deleted on the edit
 * screen and the markup worker, run again, must leave only the second photo on the server.
 */
package com.galrotra.galrotra.sync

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
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.markups.photos.PhotoMarkupUploadManager
import com.galrotra.galrotra.markups.waypoints.CreateEditWaypointViewModel
import com.galrotra.galrotra.markups.waypoints.CreateWaypoint
import com.galrotra.galrotra.markups.waypoints.EditWaypoint
import com.galrotra.galrotra.markups.waypoints.PhotoListItem
import com.galrotra.galrotra.waitFor
import com.galrotra.geometry.ONXPoint
import com.galrotra.network.di.UserCreatedContentNetworkModule
import com.galrotra.network.markups.converters.buildXGPSRequestBody
import com.galrotra.network.markups.models.APIMarkup
import com.galrotra.stubserver.AccountServer
import com.galrotra.stubserver.ImageServer
import com.galrotra.sync.markups.SyncUccMarkupToServerWorker
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.galrotra.galrotra.startSignedIn

/**
 * The app's content sync against the API server stand-in: opening the map pulls the account's markups; a saved waypoint is
 * pushed with its photo, and once the photo is uploaded the next pull brings its URL into the app's photo store; the photo
 * removed on the waypoint's screen leaves the server's waypoint.
 */
@RunWith(RobolectricTestRunner::class)
class ContentSyncTest {
    /**
     * A getter, so each use reads the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The token lambda maps access to user-1 and every other token to null; the image server's
     * URLs are keyed under that user id.
     */
    @Test fun markupsArePulledAndASavedWaypointIsPushed() = AccountServer({ if (it == "access") "user-1" else null }).start().use { server ->
      ImageServer().start().use { images ->
        server.imageServer = images
        // The upload prefix points the Cloudinary uploads at the image server.
        MediaManager.init(app, mapOf("cloud_name" to "galrotra", "upload_prefix" to images.uploadPrefix))
        // Each request gets the access bearer token, the same token the lambda above maps to
        // user-1.
        val api = UserCreatedContentNetworkModule.providesMarkupsAPI(
            OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer access").build()) }.build(),
            (server.baseUrl + "v1/").toHttpUrl(),
        )
        val onServer = APIMarkup(
            contentItemId = "wp-server", name = "Trailhead", featureType = MarkupType.WAYPOINT,
            created = Instant.parse("2026-12-01T10:00:00Z"), updated = Instant.parse("2026-12-01T10:00:00Z"),
            geoJson = Json.parseToJsonElement("""{"type":"Feature","geometry":{"type":"Point","coordinates":[-110.5,45.25]},"properties":{"icon":"Camp"}}""").jsonObject,
        )
        // 201 confirms the server stored the seeded waypoint before the app signs in.
        assertEquals(201, api.saveWaypoint(onServer.buildXGPSRequestBody()).execute().code())

        val main = startSignedIn(server.baseUrl)

        // Opening the map syncs: the server's waypoint is stored in the app.
        waitFor { main.synchronizer.latestMarkupSyncDate }
        assertEquals("Trailhead", runBlocking { main.markupRepository.fetchMarkupForUUID("wp-server").getOrNull()?.name })

        // A waypoint saved on its screen is queued for upload; the app's worker factory makes the worker, which sends it.
        val extras = MutableCreationExtras(main.defaultViewModelCreationExtras).apply {
            set(DEFAULT_ARGS_KEY, bundleOf("mode" to CreateWaypoint(null, ONXPoint(45.5, -110.25), null, null, null)))
        }
        // Created under the default key for the class; the edit screen below needs a different
        // key.
        val screen = ViewModelProvider.create(main.viewModelStore, main.defaultViewModelProviderFactory, extras)[CreateEditWaypointViewModel::class.java]
        val uuid = waitFor { screen.waypoint.value }.uuid
        // Collects the screen's exit events; a save counts as done once an event arrives.
        val exits = mutableListOf<Any>().also { list -> screen.viewModelScope.launch { screen.exit.collect { list += it } } }
        fun jpeg(name: String) = Uri.fromFile(File(app.filesDir, name).apply { writeBytes(byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 1, 0xFF.toByte(), 0xD9.toByte())) })
        // Each photo's uuid is awaited before the next is added, and the second photo is read at
        // index 1.
        screen.photoReceived(jpeg("elk.jpg"))
        val photo = waitFor { screen.photoListItems.value.filterIsInstance<PhotoListItem.Photo>().firstOrNull()?.photoModel?.uuid }
        screen.photoReceived(jpeg("elk2.jpg"))
        val kept = waitFor { screen.photoListItems.value.filterIsInstance<PhotoListItem.Photo>().getOrNull(1)?.photoModel?.uuid }
        screen.saveClicked("Elk stand", null, null)
        waitFor { exits.firstOrNull() }
        // Saving queues exactly one unique work named after the waypoint's uuid.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("SyncUccMarkupToServerWorker:$uuid").get().size)

        // The cast fails unless the application supplies its own WorkManager configuration.
        val factory = (app as Configuration.Provider).workManagerConfiguration.workerFactory
        // Backs the workers' parameters; shut down at the end of the test.
        val executor = Executors.newSingleThreadExecutor()
        // Builds the worker named [worker] through the app's factory with [key] set to [value], as
        // a first attempt with no tags, then polls until its result is done and asserts success;
        // progress and foreground updates throw if called.
        fun run(worker: String, key: String, value: String) {
            val params = WorkerParameters(
                UUID.randomUUID(), workDataOf(key to value), emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
                executor, Dispatchers.Default, WorkManagerTaskExecutor(executor), factory, { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") },
            )
            // The !! fails if the factory cannot make the named worker.
            val result = factory.createWorkerWithDefaultFallback(app, worker, params)!!.startWork()
            assertEquals(ListenableWorker.Result.success(), waitFor { result.takeIf { it.isDone }?.get() })
        }
        run(SyncUccMarkupToServerWorker::class.java.name, "MARKUP_UUID_KEY", uuid)
        run(PhotoMarkupUploadManager.PhotoMarkupUploadWorker::class.java.name, "photoUUID", photo)
        // Both photos are uploaded before the next sync, so their URLs exist on the image server.
        run(PhotoMarkupUploadManager.PhotoMarkupUploadWorker::class.java.name, "photoUUID", kept)

        assertEquals("Elk stand", api.getWaypoint(uuid).execute().body()?.name)
        // The app now holds it as on the server.
        assertEquals(true, runBlocking { main.markupRepository.fetchMarkupForUUID(uuid).getOrNull()?.isOnServer })

        // The next sync brings the uploaded photo's URL into the app's photo store.
        main.synchronizer.startSync()
        // The expected URL is the one the image server recorded under the user id and photo uuid.
        assertEquals(images.urls["user-1/$photo"], waitFor { runBlocking { main.markupRepository.photoRepository.getPhotoFromUUID(photo)?.downloadPath } })

        // The photo removed on the waypoint's screen is taken off the server's waypoint by the next upload.
        extras[DEFAULT_ARGS_KEY] = bundleOf("mode" to EditWaypoint(uuid, false, AnalyticsEvent.MarkupCrudOrigin.MARKUP_INFO_CARD))
        // The edit key makes the provider create a new view model rather than return the create
        // screen stored under the default key.
        val edit = ViewModelProvider.create(main.viewModelStore, main.defaultViewModelProviderFactory, extras)["edit", CreateEditWaypointViewModel::class.java]
        // Appends to the same list, so this screen's exit is at index 1.
        edit.viewModelScope.launch { edit.exit.collect { exits += it } }
        waitFor { edit.waypoint.value }
        // Deletes the first photo and keeps the second.
        edit.editPhotoDeleted(waitFor { edit.photoListItems.value.filterIsInstance<PhotoListItem.Photo>().firstOrNull { it.photoModel.uuid == photo } })
        edit.saveClicked(null, null, null)
        waitFor { exits.getOrNull(1) }
        // The markup worker must not run before the local photo is marked deleted.
        waitFor { runBlocking { main.markupRepository.photoRepository.getPhotoFromUUID(photo)?.isDeleted }?.takeIf { it } }
        run(SyncUccMarkupToServerWorker::class.java.name, "MARKUP_UUID_KEY", uuid)
        executor.shutdown()
        // Only the second photo's uuid is left on the server's waypoint.
        assertEquals(listOf(kept), api.getWaypoint(uuid).execute().body()?.attachments?.photos?.map { it.uuid })
      }
    }
}

/*
 * Exercises the edit-folder sheet from ticking rows through to the stub account server. Two
 * waypoints and a folder holding one are created through the activity's repository before
 * EditCollectionFragment is shown. The ticks are then swapped and Done is pressed. The local
 * collection is polled until it lists only the newly ticked waypoint, and the sheet must close.
 * SyncLocalContentCollectionWorker is then built from the app's own worker factory and run by
 * hand. After each run the server is read through the collections API client, until it holds the
 * same single waypoint.
 */
package com.galrotra.galrotra.content.presentation.editFolder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.lifecycle.lifecycleScope
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.galrotra.network.di.UserCreatedContentNetworkModule
import com.galrotra.stubserver.AccountServer
import com.galrotra.sync.collections.SyncLocalContentCollectionWorker
import com.galrotra.usercreatedcontent.data.remotedata.UserCreatedCollectionRemoteDataSourceImpl
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.galrotra.galrotra.content.await

/** The edit-folder sheet: a waypoint ticked in and another ticked out; Done files the change, which syncs to the API server. */
@RunWith(RobolectricTestRunner::class)
class EditFolderTest {
    /**
     * Read on each use so it is the running test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Every CheckBox in the view's tree, depth-first in child order; a view that is neither gives
     * none.
     */
    private fun boxes(view: View): List<CheckBox> = when (view) {
        is CheckBox -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { boxes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The account server knows only the token "access", as "user-1"; use closes it when the test
     * ends.
     */
    @Test fun tickedContentIsFiledInTheFolderAndSynced() = AccountServer({ if (it == "access") "user-1" else null }).start().use { server ->
        storeSignedInUser("user-1")
        // Points the app's API at the stub server before MainActivity is built below.
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_local_api_server), server.baseUrl).commit()
        goOnline()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val repository = main.markupRepository
        val saltLick = WaypointCreator.create("user-1", ONXPoint(45.5, -110.25), name = "Salt lick")
        val ridge = WaypointCreator.create("user-1", ONXPoint(45.6, -110.25), name = "Ridge glass")
        var folderId: String? = null
        main.lifecycleScope.launch {
            repository.saveMarkup(saltLick).getOrThrow()
            repository.saveMarkup(ridge).getOrThrow()
            // !! fails the coroutine if the collection could not be created.
            val id = repository.createCollection("user-1", "Hunt spots").getOrNull()!!.uuid
            // Files only the salt-lick waypoint and removes nothing, so the sheet starts with one
            // row ticked.
            repository.updateCollectionMarkupEntities(id, listOf(saltLick), emptyList())
            folderId = id
        }
        // Waits until the coroutine has set folderId, which happens only after every step above
        // succeeded.
        await { folderId }

        main.showFragment(EditCollectionFragment.newInstance(folderId!!))
        // The sheet's view binding, non-null once the fragment has made its view.
        val sheet = await { main.supportFragmentManager.fragments.filterIsInstance<EditCollectionFragment>().firstOrNull()?.viewBinding }
        // Searched afresh on each call, so it reads the row the recycler currently shows with that
        // text; null if none is laid out.
        fun box(name: String) = boxes(sheet.bottomSheet.markupsListRecycler).firstOrNull { it.text == name }
        // The folder's waypoint is ticked, the other not.
        await { box("Salt lick")?.takeIf { it.isChecked && box("Ridge glass")?.isChecked == false } }
        // Unticks the folder's waypoint.
        box("Salt lick")!!.performClick()
        // await first, in case the other row is not laid out yet.
        await { box("Ridge glass") }.performClick()
        await { box("Ridge glass")?.takeIf { it.isChecked && box("Salt lick")?.isChecked == false } }
        // Done files both changes together.
        sheet.doneButton.performClick()

        var filed: List<String>? = null
        await {
            // Each poll launches a new fetch, and the check reads the result of an earlier one, so
            // a match may show one poll late.
            main.lifecycleScope.launch { filed = repository.fetchCollection(folderId!!).getOrNull()?.entities?.map { it.entityUUID } }
            filed?.takeIf { it == listOf(ridge.uuid) }
        }
        // takeIf turns false into null, so await keeps polling until no EditCollectionFragment
        // remains.
        await { main.supportFragmentManager.fragments.none { it is EditCollectionFragment }.takeIf { it } }

        // The folder's sync worker (queued by the edit; WorkManager's network constraint is never met here) sends it.
        val factory = (app as Configuration.Provider).workManagerConfiguration.workerFactory
        // One thread backs both the worker's executor and its task executor; it is shut down at
        // the end.
        val executor = Executors.newSingleThreadExecutor()
        // Reads the server as the app's API client does, sending the bearer token the server maps
        // to "user-1".
        val onServer = UserCreatedCollectionRemoteDataSourceImpl(
            UserCreatedContentNetworkModule.providesCollectionsAPI(
                OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer access").build()) }.build(),
                (server.baseUrl + "v1/content-collections/").toHttpUrl(),
            )
        )
        fun syncOnce(): List<String>? {
            // Input is only the folder's uuid. There are no tags, and the run attempt and
            // generation are 0. The progress and foreground updaters throw if the worker calls
            // them.
            val params = WorkerParameters(
                UUID.randomUUID(), workDataOf(SyncLocalContentCollectionWorker.COLLECTION_UUID_KEY to folderId), emptyList(),
                WorkerParameters.RuntimeExtras(), 0, 0, executor, Dispatchers.Default, WorkManagerTaskExecutor(executor), factory,
                { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") },
            )
            // Falls back to reflective construction if the factory makes no worker; startWork
            // returns a future of the result.
            val work = factory.createWorkerWithDefaultFallback(app, SyncLocalContentCollectionWorker::class.java.name, params)!!.startWork()
            // Each run must finish with success.
            assertEquals(ListenableWorker.Result.success(), await { work.takeIf { it.isDone }?.get() })
            // Null while the server does not have the folder yet.
            return runBlocking { onServer.getCollection(folderId!!) }?.entities?.map { it.entityId }
        }
        // The first run creates the folder on the server, the next sends its content.
        val synced = (1..3).firstNotNullOfOrNull { syncOnce()?.takeIf { it == listOf(ridge.uuid) } }
        assertEquals(listOf(ridge.uuid), synced)
        executor.shutdown()
    }
}

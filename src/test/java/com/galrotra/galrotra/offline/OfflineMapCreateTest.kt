package com.galrotra.galrotra.offline

import android.os.Environment
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.impl.workers.DownloadWorker
import com.galrotra.galrotra.R
import com.galrotra.galrotra.composeTexts
import com.galrotra.galrotra.databinding.FragmentOfflineMapsV2Binding
import com.galrotra.galrotra.offline.create.ui.OfflineMapCreateViewModel
import com.galrotra.galrotra.waitFor
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.galrotra.stubserver.AccountServer
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowStatFs

/**
 * Creating an offline map of the map's area against the offline maps service and tile store stand-ins: the create
 * screen's view model estimates its size from the tile store, saves it under its name, the offline maps tab lists it,
 * the download worker saves its tiles, and deleting it from the tab removes it from the service.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineMapCreateTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test fun anOfflineMapIsCreatedListedAndDeleted() = AccountServer({ if (it == "access") "user-1" else null }).start().use { server ->
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000) // ~2 GB free
        val main = startWithOfflineMaps(server)

        val create = ViewModelProvider(main)[OfflineMapCreateViewModel::class.java]
        val maps = ViewModelProvider(main)[OfflineMapsViewModel::class.java]
        // The map's overlay hands on the area in view.
        val area = ONXPolygon(listOf(ONXPoint(45.30, -110.60), ONXPoint(45.30, -110.50), ONXPoint(45.20, -110.50), ONXPoint(45.20, -110.60)))
        maps.offlineMapRepository.mapCreationPolygon(area)
        // Until the create screen holds the area, hand it on again (the map overlay does so on each camera change).
        val estimate = runCatching {
            waitFor {
                if (create.state.value.polygon == null) maps.offlineMapRepository.mapCreationPolygon(area)
                create.state.value.estimatedDownloadSize
            }
        }.getOrElse { throw AssertionError("no estimate: ${create.state.value}", it) }
        assertTrue(estimate.toBytes().b > 0)
        create.onMapTitleChanged("Elk camp")
        create.onSaveButtonClick()
        // The save runs in the background: the map is stored before the tab reads it.
        waitFor { runBlocking { maps.offlineMapRepository.getOfflineMaps("user-1") }.singleOrNull() }

        val tab = OfflineMapsV2Fragment.newInstance()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = FragmentOfflineMapsV2Binding.bind(tab.requireView()).fragmentOfflineMapsV2Recyclerview
        fun rows() = (0 until list.childCount).mapNotNull { list.getChildAt(it) as? ComposeView }.map { composeTexts(it).first() }
        waitFor { rows().takeIf { it == listOf("Elk camp") } }
        assertEquals(listOf("Elk camp"), serverMaps(server))

        // Saved to the device: the download worker fetches the map's tiles from the tile store.
        val map = runBlocking { maps.offlineMapRepository.getOfflineMaps("user-1") }.single()
        val factory = (app as Configuration.Provider).workManagerConfiguration.workerFactory
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), workDataOf("offlineMapId" to map.id.toString(), "userId" to "user-1"), emptyList(),
            WorkerParameters.RuntimeExtras(), 0, 0, executor, Dispatchers.Default, WorkManagerTaskExecutor(executor), factory,
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") },
        )
        val result = factory.createWorkerWithDefaultFallback(app, DownloadWorker::class.java.name, params)!!.startWork()
        assertEquals(ListenableWorker.Result.success(), waitFor { result.takeIf { it.isDone }?.get() })
        executor.shutdown()
        val downloaded = runBlocking { maps.offlineMapRepository.getOfflineMap(map.id, "user-1") }!!
        assertEquals(OfflineMap.Download.State.DOWNLOADED, downloaded.download.state)
        assertTrue(downloaded.tilesets.isNotEmpty())
        downloaded.tilesets.forEach { assertEquals(it.totalTileCount, it.downloadedTileCount) }

        maps.delete(map)
        waitFor { rows().takeIf { it.isEmpty() } }
        assertEquals(emptyList<String>(), serverMaps(server))
    }
}

/** The names of the offline maps the offline maps service stand-in keeps for the signed-in account. */
internal fun serverMaps(server: AccountServer): List<String> {
    val connection = URL(server.baseUrl + "offline/v2/").openConnection() as HttpURLConnection
    connection.setRequestProperty("Authorization", "Bearer access")
    return JsonParser.parseString(connection.inputStream.readBytes().toString(Charsets.UTF_8)).asJsonArray.map { it.asJsonObject["name"].asString }
}

/*
 * Tests the offline map repository's download limit using an in-memory Room database that holds
 * two available maps. The user's basic status comes from a MutableStateFlow, so the test can
 * switch it between two queueDownload calls. The repository reads that flow when a download is
 * queued: while basic, the second map is refused with a MaxDownloadsException whose limit is 1.
 * After the switch, the same map queues, and both maps end up queued.
 */
package com.galrotra.galrotra.settings

import android.app.Application
import androidx.room.Room
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.data.offline.MaxDownloadsException
import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.impl.DefaultOfflineMapRepository
import com.galrotra.data.offline.impl.db.OfflineMapDatabase
import com.galrotra.data.offline.impl.db.OfflineMapDatabaseModel
import java.util.Optional
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The offline map repository keeps basic users to one active download; paid users queue as many as they like. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineMapDownloadLimitTest {
    @Test fun basicUsersQueueOneDownloadAtATime() = runBlocking {
        // Main-thread queries are allowed because runBlocking runs the DAO calls on the test
        // thread.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), OfflineMapDatabase::class.java)
            .allowMainThreadQueries().build()
        // The test changes this value later to make the user paid.
        val isBasic = MutableStateFlow(true)
        val repository = DefaultOfflineMapRepository(
            db.offlineMapDao(), db.offlineMapTilesetDao(),
            object : DefaultOfflineMapRepository.UserSubscriptionProvider {
                override fun userHasBasicSubscriptionFlow(userId: String) = isBasic
            },
            Optional.empty(), Optional.empty(),
        )
        val created = Instant.parse("2026-05-01T10:00:00.000Z")
        // Each map is inserted as AVAILABLE for user "me", with ids that are random for each run.
        val (first, second) = List(2) { UUID.randomUUID() }.onEach { id ->
            db.offlineMapDao().insertOfflineMap(
                OfflineMapDatabaseModel(
                    id, "me", 1, "Map", null, "_p~iF~ps|U_ulLnnqC_mqNvxq`@", OfflineMap.DetailLevel.LOW,
                    OfflineMap.Download.State.AVAILABLE, Bytes.ZERO, Bytes(100), created, created, null, created,
                ),
            )
        }

        // The first download queues while the user is still basic.
        assertTrue(repository.queueDownload(first, "me", OfflineMap.Download.Type.FULL, true, false))
        // runCatching holds the exception. If the call returned instead, the cast of the null
        // exception fails the test.
        val refused = runCatching { repository.queueDownload(second, "me", OfflineMap.Download.Type.FULL, true, false) }
        // A basic user's limit is one download.
        assertEquals(1, (refused.exceptionOrNull() as MaxDownloadsException).maxDownloads)

        isBasic.value = false
        // Once the flow says the user is paid, the map refused before now queues.
        assertTrue(repository.queueDownload(second, "me", OfflineMap.Download.Type.FULL, true, false))
        // Both maps are queued, and the refused attempt left no other state behind.
        assertEquals(
            List(2) { OfflineMap.Download.State.QUEUED_FOR_DOWNLOAD },
            repository.getOfflineMaps("me").map { it.download.state },
        )
        db.close()
    }
}

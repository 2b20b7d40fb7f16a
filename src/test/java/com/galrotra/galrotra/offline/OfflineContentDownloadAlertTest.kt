package com.galrotra.galrotra.offline

import androidx.room.Room
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.impl.db.OfflineMapDatabase
import com.galrotra.data.offline.impl.db.OfflineMapDatabaseModel
import com.galrotra.data.offline.impl.db.associationcontent.OfflineContentAssociationDatabaseModel
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.galrotra.waitFor
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A content saved offline whose map download fails raises the download failure alert once (through the offline content
 * repository and the failures use case) on the main screen's alert queue; it is not raised again while the same content keeps failing.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineContentDownloadAlertTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test fun aFailedContentDownloadAlertsOnce() = runBlocking {
        storeSignedInUser("user-1")
        val db = Room.databaseBuilder(app, OfflineMapDatabase::class.java, "offline_maps.db").allowMainThreadQueries().build()
        val at = Instant.parse("2026-05-01T10:00:00.000Z")
        val mapId = UUID.randomUUID()
        db.offlineMapDao().insertOfflineMap(
            OfflineMapDatabaseModel(
                mapId, "user-1", 1, "Elk camp trail", null, "_p~iF~ps|U_ulLnnqC_mqNvxq`@", OfflineMap.DetailLevel.MEDIUM,
                OfflineMap.Download.State.FAILED, Bytes(10), Bytes(40), at, at, null, at,
            ),
        )
        db.offlineContentAssociationDao().upsertAssociation(OfflineContentAssociationDatabaseModel("trail-42", mapId, "user-1", "trail"))

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The alert joins the main screen's global alert queue (GlobalAlertContent), which shows it.
        waitFor { main.alertViewModel.alerts.value.singleOrNull() }

        // The map's row changes (its download still failed): the same failure episode does not alert again.
        db.offlineMapDao().updateOfflineMapSyncedAt(mapId, "user-1", Instant.parse("2026-05-02T10:00:00.000Z"))
        repeat(20) { waitFor { Unit }; Thread.sleep(20) }
        assertEquals(1, main.alertViewModel.alerts.value.size)
        db.close()
    }
}

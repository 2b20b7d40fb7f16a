package com.galrotra.galrotra.offline

import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.galrotra.waitFor
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A content saved offline whose map download fails raises the download failure alert once (through the offline content
 * repository and the failures use case) on the main screen's alert queue; it is not raised again while the same content keeps failing.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineContentDownloadAlertTest {
    @Test fun aFailedContentDownloadAlertsOnce() = runBlocking {
        storeSignedInUser("user-1")
        val (db, mapId) = storeFailedTrailDownload()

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

/*
 * Checks the per-user upgrade directive table in an in-memory Room database. The steps are: insert
 * a row, count two launches, upsert the row again with a new reason, then read it back through
 * toUpgradeResponse and clear it. allowMainThreadQueries lets the DAO calls run directly inside
 * runBlocking on the test thread.
 */
package com.galrotra.galrotra.update

import androidx.room.Room
import com.galrotra.galrotra.data.RoomMainDatabase
import com.galrotra.galrotra.data.tables.room.DeviceUpgradeEntity
import com.galrotra.galrotra.data.tables.room.toUpgradeResponse
import com.galrotra.galrotra.retrofit.response.UpgradeType
import java.util.Date
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The upgrade directive the app stores per user (RoomMainDatabase's DeviceUpgrade table): one row, launches counted, cleared when stale. */
@RunWith(RobolectricTestRunner::class)
class DeviceUpgradeStoreTest {
    @Test fun directiveIsKeptOncePerUserWithItsLaunches() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RoomMainDatabase::class.java).allowMainThreadQueries().build()
        val dao = db.deviceUpgradeDao()
        // A fixed Date, so the stored lastUseDate can be compared exactly.
        val cutoff = Date(1_800_000_000_000L)

        dao.upsertDeviceUpgradeDetails(DeviceUpgradeEntity("u-1", "FORCE", "old", cutoff, 3, 0))
        dao.incrementLaunchCount("u-1")
        dao.incrementLaunchCount("u-1")
        // A second upsert for the same user with launch count 0. The assertions below expect the
        // reason to be replaced but the counted launches kept: the count goes 0 → 1 → 2 and still
        // reads 2 after this upsert.
        dao.upsertDeviceUpgradeDetails(DeviceUpgradeEntity("u-1", "FORCE", "Security fix", cutoff, 3, 0))

        val stored = dao.getDeviceUpgradeDetails("u-1").firstOrNull()!!.toUpgradeResponse()
        assertEquals(UpgradeType.FORCE, stored.upgrade)
        assertEquals("Security fix", stored.reason)
        assertEquals(cutoff, stored.lastUseDate)
        // Two increments and no reset, as traced above.
        assertEquals(2, stored.launchCount)

        // After clearing, the flow's first emission is null, showing the user's row is gone.
        dao.clearDeviceUpgradeDetails("u-1")
        assertNull(dao.getDeviceUpgradeDetails("u-1").firstOrNull())
        db.close()
    }
}

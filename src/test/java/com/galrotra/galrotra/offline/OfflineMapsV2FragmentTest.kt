/*
 * Checks that the offline maps tab filters by user and shows download state. The test writes three
 * maps straight into the Room database file: two for user-1 and one for user-2. It then launches
 * MainActivity with user-1 signed in and attaches the tab. It alternates idling the main looper
 * and sleeping until two Compose rows are bound. It then checks that only user-1's map names
 * appear. The downloaded map must show the downloaded label as its second text, and the available
 * one the save action as its third.
 */
package com.galrotra.galrotra.offline

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.room.Room
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.impl.db.OfflineMapDatabase
import com.galrotra.data.offline.impl.db.OfflineMapDatabaseModel
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.composeTexts
import com.galrotra.galrotra.databinding.FragmentOfflineMapsV2Binding
import com.galrotra.galrotra.storeSignedInUser
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The offline maps tab lists the signed-in user's maps from the offline-map database with their download state. */
@RunWith(RobolectricTestRunner::class)
class OfflineMapsV2FragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test fun listsTheUsersOfflineMapsWithTheirState() = runBlocking {
        signIn("user-1")
        // Built on the file offline_maps.db; the rows reach the tab only if the app opens that
        // same file, and allowMainThreadQueries lets the inserts run on the test thread.
        val db = Room.databaseBuilder(app, OfflineMapDatabase::class.java, "offline_maps.db").allowMainThreadQueries().build()
        val created = Instant.parse("2026-05-01T10:00:00.000Z")
        // Every map gets a fresh random id, so inserts never collide; apart from name, user and
        // state, all fields are the same fixed values for each row.
        fun map(name: String, user: String, state: OfflineMap.Download.State) = OfflineMapDatabaseModel(
            UUID.randomUUID(), user, 1, name, null, "_p~iF~ps|U_ulLnnqC_mqNvxq`@", OfflineMap.DetailLevel.HIGH,
            state, Bytes(10), Bytes(10), created, created, null, created,
        )
        db.offlineMapDao().insertOfflineMap(map("Elk camp", "user-1", OfflineMap.Download.State.DOWNLOADED))
        db.offlineMapDao().insertOfflineMap(map("Ridge loop", "user-1", OfflineMap.Download.State.AVAILABLE))
        // user-2's map must not show up in user-1's list.
        db.offlineMapDao().insertOfflineMap(map("Someone else's", "user-2", OfflineMap.Download.State.DOWNLOADED))

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tab = OfflineMapsV2Fragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        // Room answers on its own threads: wait until both of the user's rows are bound.
        val list = FragmentOfflineMapsV2Binding.bind(tab.requireView()).fragmentOfflineMapsV2Recyclerview
        fun rows() = (0 until list.childCount).mapNotNull { list.getChildAt(it) as? ComposeView }.map { composeTexts(it) }
        // Up to 100 rounds, each idling 10 ms of looper time and then sleeping 50 ms of real time;
        // if two rows never appear, the loop ends quietly and the asserts below report it.
        for (attempt in 1..100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (rows().size == 2) break
            Thread.sleep(50)
        }
        // Rows are keyed by their first text, the map name; two rows with the same name would
        // leave only the last one.
        val rows = rows().associateBy { it.first() }
        assertEquals(setOf("Elk camp", "Ridge loop"), rows.keys)
        // The state label is the row's second text.
        assertEquals(activity.getString(R.string.offline_map_state_downloaded), rows.getValue("Elk camp")[1])
        // For a map that is only available, the third text is the save action.
        assertEquals(activity.getString(R.string.offline_map_action_save), rows.getValue("Ridge loop")[2])
        // Closes the test's own handle on the database.
        db.close()
    }

    private fun signIn(userId: String) {
        storeSignedInUser(userId)
    }
}

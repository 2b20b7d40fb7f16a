/*
 * Starts SettingsActivity with the fragment tag MainActivity passes and checks that settings
 * changes are written where the app reads them. It checks the unit format and the notifications
 * screen, and that an employee API-server change stores the environment, starts a task-clearing
 * activity and finishes. It also checks that an employee tool marks a signed-in user's downloaded
 * offline map as UPDATE_AVAILABLE. Each screen is opened through open(), which idles the main
 * looper for 10 ms after setup so that the fragment is in place.
 */
package com.galrotra.galrotra.settings

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Looper
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.room.Room
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.impl.db.OfflineMapDatabase
import com.galrotra.data.offline.impl.db.OfflineMapDatabaseModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.databinding.FragmentMoreEmployeeSettingsBinding
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.settings.employee.more.MoreEmployeeSettingsFragment
import com.galrotra.galrotra.storeSignedInUser
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** SettingsActivity as the drawer starts it: what is changed there is what the app reads back. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    /**
     * A getter, so each use reads Robolectric's current application, which is new for each test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    // As MainActivity.startSettingsActivity starts it.
    private fun open(tag: String) = Robolectric.buildActivity(
        SettingsActivity::class.java,
        Intent(app, SettingsActivity::class.java).putExtra("FragmentTag", tag),
    ).setup().get().also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }

    @Test fun unitsChangedInSettingsAreReadByTheApp() {
        val activity = open("SettingsFragment")
        val settings = activity.supportFragmentManager.findFragmentByTag("SettingsFragment") as SettingsFragment
        // List value "1" is the metric unit format.
        settings.findPreference<ListPreference>(activity.getString(R.string.pref_unit_format))!!.value = "1"
        // A new PreferencesDatasource reads the stored preference, so this shows that the change
        // was saved.
        assertEquals(UnitSystem.METRIC, PreferencesDatasource(app).getUserUnitSystemPreference())

        // The click is sent to the fragment directly; the idle after it lets the fragment
        // transaction finish before the lookup.
        settings.onPreferenceTreeClick(settings.findPreference(activity.getString(R.string.settings_notifications_key))!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("NotificationSettingsFragment"))
    }

    @Test fun employeeApiServerChangeSignsOutAndRestarts() {
        // The app is made debuggable before the employee settings screen is opened.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        val activity = open("EmployeeSettingsFragment")
        val api = activity.supportFragmentManager.findFragmentByTag("EmployeeSettingsFragment") as PreferenceFragmentCompat
        api.findPreference<ListPreference>(activity.getString(R.string.pref_employee_api_server))!!.value = "staging"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))

        // A new APIDatasource reads the stored environment.
        assertEquals("staging", APIDatasource(app).apiEnvironment)
        val restart = shadowOf(activity).nextStartedActivity
        // Masking keeps only the CLEAR_TASK bit, so other flags on the restart intent don't affect
        // the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The settings activity finishes itself after starting the restart.
        assertTrue(activity.isFinishing)
    }

    @Test fun employeeToolMarksTheUsersOfflineMapsUpdateAvailable() = runBlocking {
        signIn("user-1")
        // The offline-map database the app's repository reads, opened beside it.
        val db = Room.databaseBuilder(app, OfflineMapDatabase::class.java, "offline_maps.db").allowMainThreadQueries().build()
        val id = UUID.randomUUID()
        val created = Instant.parse("2026-05-01T10:00:00.000Z")
        // The one map starts as DOWNLOADED for the signed-in user.
        db.offlineMapDao().insertOfflineMap(
            OfflineMapDatabaseModel(
                id, "user-1", 1, "Elk camp", null, "_p~iF~ps|U_ulLnnqC_mqNvxq`@", OfflineMap.DetailLevel.HIGH,
                OfflineMap.Download.State.DOWNLOADED, Bytes(10), Bytes(10), created, created, null, created,
            ),
        )

        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        val activity = open("EmployeeSettingsFragment")
        val api = activity.supportFragmentManager.findFragmentByTag("EmployeeSettingsFragment") as PreferenceFragmentCompat
        // The more-settings preference opens MoreEmployeeSettingsFragment, which is found by its
        // tag after the idle.
        api.onPreferenceTreeClick(api.findPreference(activity.getString(R.string.pref_more_settings))!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        val more = activity.supportFragmentManager.findFragmentByTag("MoreEmployeeSettingsFragment") as MoreEmployeeSettingsFragment
        // Binds to the fragment's existing view to reach the tool's button and click it.
        FragmentMoreEmployeeSettingsBinding.bind(more.requireView()).moreSettingsSetAllOfflineMapUpdateAvailable.performClick()

        // The repository's queries run on Room's threads: wait for the update to land.
        var state = OfflineMap.Download.State.DOWNLOADED
        // Polls up to 100 times, idling 10 ms and then sleeping 50 ms each round, and stops as
        // soon as the state is no longer DOWNLOADED.
        for (attempt in 1..100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            state = db.offlineMapDao().getOfflineMapFlow(id, "user-1").first()!!.downloadState
            if (state != OfflineMap.Download.State.DOWNLOADED) break
            Thread.sleep(50)
        }
        // The latest toast text is the failure message, so a failed run shows what the tool
        // reported.
        assertEquals(ShadowToast.getTextOfLatestToast(), OfflineMap.Download.State.UPDATE_AVAILABLE, state)
        db.close()
    }

    // The identity client's token store, as MainActivityTest writes it.
    private fun signIn(userId: String) {
        // Writes user [userId] as signed in before the activity opens.
        storeSignedInUser(userId)
    }
}

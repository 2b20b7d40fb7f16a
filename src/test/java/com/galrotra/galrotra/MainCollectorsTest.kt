package com.galrotra.galrotra

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.impl.db.OfflineMapDatabase
import com.galrotra.data.offline.impl.db.OfflineMapDatabaseModel
import com.galrotra.data.offline.impl.db.associationcontent.OfflineContentAssociationDatabaseModel
import com.galrotra.galrotra.mapmode.MapModeFilterFragment
import com.galrotra.galrotra.onboarding.fragments.WelcomeScreenFragment
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.NavigationDialogsViewModel
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.DestinationType
import com.galrotra.map.NavigateToOrigin
import com.galrotra.map.NavigateToPoint
import galrotra.xgps.XgpsActivity
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** MainActivity's root collectors: the global alerts, the navigation app chooser, the welcome screen on launch and its activities request. */
@RunWith(RobolectricTestRunner::class)
class MainCollectorsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun startMain(): MainActivity {
        storeSignedInUser("user-1")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return followStartedActivities(Robolectric.buildActivity(XgpsActivity::class.java, launch).setup().get()) as MainActivity
    }

    @Test fun aFailedOfflineDownloadShowsTheGlobalAlert() = runBlocking {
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
        val main = startMain()
        waitFor { findText(main, main.getString(R.string.offline_download_failed)) }
        db.close()
    }

    @Test fun aBasicUserNavigatesToAPointInAnotherApp() {
        val main = startMain()
        val point = NavigateToPoint(DestinationType.SINGLE_DESTINATION, ONXPoint(45.5, -110.25), name = "Camp", origin = NavigateToOrigin.QUERY_CARD)
        val dialogs = ViewModelProvider(main)[NavigationDialogsViewModel::class.java]
        dialogs.showUserNavChoiceDialog(point, NavigateToOrigin.QUERY_CARD)
        // No in-app navigation for a basic member: no question, a map app opens at the point
        val started = waitFor { org.robolectric.Shadows.shadowOf(app).nextStartedActivity?.takeIf { it.data?.scheme == "geo" } }
        assertEquals("geo:45.5,-110.25?q=45.5%2C-110.25(Camp)", started.dataString)
        waitFor { Unit.takeIf { dialogs.userNavChoiceDialog.value == null } }
    }

    @Test fun theWelcomeScreenOnLaunchOpensTheActivityFilters() {
        // The employee setting "Show welcome screen on launch"
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_show_welcome_screen), app.getString(R.string.pref_employee_option_on)).commit()
        val main = startMain()
        waitFor { main.supportFragmentManager.fragments.firstOrNull { it is WelcomeScreenFragment } }
        tap(main, main.getString(R.string.welcome_destination_filter))
        waitFor { main.supportFragmentManager.fragments.firstOrNull { it is MapModeFilterFragment } }
    }
}

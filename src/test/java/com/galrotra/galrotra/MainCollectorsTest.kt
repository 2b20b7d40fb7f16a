/*
 * Starts a signed-in MainActivity and checks three of its root collectors. A stored failed
 * download shows the global alert text. A navigation choice for a basic member opens an outside
 * map app through a geo intent and clears the dialog state. The employee welcome-screen setting
 * shows WelcomeScreenFragment, and its destination filter opens MapModeFilterFragment. Each check
 * polls through waitFor, which idles the main looper until its lambda gives a non-null value.
 */
package com.galrotra.galrotra

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.galrotra.galrotra.mapmode.MapModeFilterFragment
import com.galrotra.galrotra.onboarding.fragments.WelcomeScreenFragment
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.NavigationDialogsViewModel
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.DestinationType
import com.galrotra.map.NavigateToOrigin
import com.galrotra.map.NavigateToPoint
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.galrotra.galrotra.offline.storeFailedTrailDownload

/** MainActivity's root collectors: the global alerts, the navigation app chooser, the welcome screen on launch and its activities request. */
@RunWith(RobolectricTestRunner::class)
class MainCollectorsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test fun aFailedOfflineDownloadShowsTheGlobalAlert() = runBlocking {
        // The failure is stored before launch, so the alert must appear with no further trigger;
        // only the pair's first element is kept, so it can be closed at the end.
        val db = storeFailedTrailDownload().first
        val main = startSignedIn()
        waitFor { findText(main, main.getString(R.string.offline_download_failed)) }
        db.close()
    }

    @Test fun aBasicUserNavigatesToAPointInAnotherApp() {
        val main = startSignedIn()
        val point = NavigateToPoint(DestinationType.SINGLE_DESTINATION, ONXPoint(45.5, -110.25), name = "Camp", origin = NavigateToOrigin.QUERY_CARD)
        val dialogs = ViewModelProvider(main)[NavigationDialogsViewModel::class.java]
        dialogs.showUserNavChoiceDialog(point, NavigateToOrigin.QUERY_CARD)
        // No in-app navigation for a basic member: no question, a map app opens at the point
        val started = waitFor { org.robolectric.Shadows.shadowOf(app).nextStartedActivity?.takeIf { it.data?.scheme == "geo" } }
        // The point appears as the path and again in q, with its comma encoded as %2C and the name
        // in parentheses.
        assertEquals("geo:45.5,-110.25?q=45.5%2C-110.25(Camp)", started.dataString)
        waitFor { Unit.takeIf { dialogs.userNavChoiceDialog.value == null } }
    }

    @Test fun theWelcomeScreenOnLaunchOpensTheActivityFilters() {
        // The employee setting "Show welcome screen on launch"
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_show_welcome_screen), app.getString(R.string.pref_employee_option_on)).commit()
        val main = startSignedIn()
        waitFor { main.supportFragmentManager.fragments.firstOrNull { it is WelcomeScreenFragment } }
        tap(main, main.getString(R.string.welcome_destination_filter))
        waitFor { main.supportFragmentManager.fragments.firstOrNull { it is MapModeFilterFragment } }
    }
}

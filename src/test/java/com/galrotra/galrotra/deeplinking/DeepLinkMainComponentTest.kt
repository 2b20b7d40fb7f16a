package com.galrotra.galrotra.deeplinking

import android.content.Intent
import android.net.Uri
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.account.profile.ui.EditProfileBottomSheetFragment
import com.galrotra.galrotra.account.profile.ui.ManageMembershipBottomSheetFragment
import com.galrotra.galrotra.content.contentlist.uses.markuplist.MarkupListFragment
import com.galrotra.galrotra.mapmode.MapModeFilterFragment
import com.galrotra.galrotra.settings.SettingsActivity
import com.galrotra.galrotra.waitFor
import com.galrotra.galrotra.weather.WeatherForecastFragment
import com.galrotra.map.MapMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import com.galrotra.galrotra.startSignedIn
import androidx.lifecycle.lifecycleScope
import com.galrotra.galrotra.markups.details.UCCViewWaypointDetailsFragment
import com.galrotra.galrotra.tap
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.galrotra.usercreatedcontent.ui.R as UccR
import kotlinx.coroutines.launch
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.storeSignedInUser
import galrotra.xgps.XgpsActivity
import org.robolectric.Robolectric

/** Links the running main screen receives open their destinations through DeepLinkMainComponent. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkMainComponentTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun mainScreen(): MainActivity {
        return startSignedIn().also {
            while (shadowOf(app).nextStartedActivity != null) Unit // what the start opened
        }
    }

    /** Hands [link] to the running screen, as Android does for a link opened while the app runs. */
    private fun MainActivity.open(link: String) = ReflectionHelpers.callInstanceMethod<Unit>(
        this, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))),
    )

    private fun MainActivity.shows(screen: Class<*>) = waitFor { supportFragmentManager.fragments.firstOrNull { screen.isInstance(it) && it.isAdded } }

    @Test fun linksOpenTheirScreensTheSettingsAndTheMapModeTheyName() {
        val main = mainScreen()

        main.open("galrotra://weather")
        main.shows(WeatherForecastFragment::class.java)
        main.open("galrotra://all_content")
        main.shows(MarkupListFragment::class.java)
        // A web link naming its destination: the membership sheet
        main.open("https://share.example/open?destination=manage_subscription")
        main.shows(ManageMembershipBottomSheetFragment::class.java)

        // A profile link naming an edit opens the profile editor
        main.open("galrotra://profile?sub_destination=photo")
        main.shows(EditProfileBottomSheetFragment::class.java)

        main.open("galrotra://map_settings")
        val settings = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(SettingsActivity::class.java.name, settings.component!!.className)
        assertEquals("SettingsFragment", settings.getStringExtra("FragmentTag"))

        // A snow mode link switches the map to snow and opens its filters
        main.open("galrotra://snow_mode")
        main.shows(MapModeFilterFragment::class.java)
        waitFor { Unit.takeIf { main.richContentRepository.currentModeOrNull == MapMode.SNOW } }

        // A Mountain Project link switches the map to climbing
        main.open("galrotra://mountain_project?areas=105708956")
        waitFor { Unit.takeIf { main.richContentRepository.currentModeOrNull == MapMode.CLIMB } }
    }

    /** A waypoint link opens its details; the wind tool's upgrade offered there to a basic member opens the purchase screen. */
    @Test fun aWaypointLinkOpensItsDetailsWhoseWindUpgradeOpensThePurchaseScreen() {
        val main = mainScreen()
        val waypoint = WaypointCreator.create("user-1", ONXPoint(45.5, -110.25), name = "Saddle")
        var saved: Boolean? = null
        main.lifecycleScope.launch { saved = main.markupRepository.saveMarkup(waypoint).isSuccess }
        waitFor { saved }

        main.open("galrotra://waypoint?uuid=${waypoint.uuid}")
        main.shows(UCCViewWaypointDetailsFragment::class.java)
        tap(main, main.getString(UccR.string.activate_wind))
        tap(main, main.getString(UccR.string.optimal_wind_selection_upgrade))
        val purchase = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals("com.galrotra.galrotra.purchase.ui.PurchaseActivity", purchase.component!!.className)
    }

    /** A link that opens the app (through the launcher) opens its screen once the map is up. */
    @Test fun aLinkOpeningTheAppOpensItsScreen() {
        storeSignedInUser()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("galrotra://all_content")).setPackage(app.packageName)
        val main = followStartedActivities(Robolectric.buildActivity(XgpsActivity::class.java, link).setup().get()) as MainActivity
        main.shows(MarkupListFragment::class.java)
    }

    @Test fun aLinkToNoKnownDestinationOpensNothing() {
        val main = mainScreen()
        val before = main.supportFragmentManager.backStackEntryCount

        main.open("galrotra://no_such_place?uuid=1")
        waitFor { Unit }

        assertNull(main.pendingDeepLink)
        assertEquals(before, main.supportFragmentManager.backStackEntryCount)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}

/*
 * Tests a waypoint's ellipsis bottom sheet as the owner sees it. menu opens the sheet through
 * MarkupEllipsisMenuFunction and waits for it to show. stored reads a markup back from the
 * repository, so each menu is built from the stored state, not the object first created. The tests
 * check which items the owner sees, hiding and deleting, the go-to header's distance and direction
 * after a location fix is injected, and that add photo opens the waypoint screen with its photo
 * chooser.
 */
package com.galrotra.galrotra.content.presentation.markupList

import android.content.DialogInterface
import android.location.Location
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.MarkupEllipsisMenuFunction
import com.galrotra.galrotra.R
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.SubscriptionImpl
import com.galrotra.galrotra.markups.waypoints.CreateEditWaypointFragment
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.tap
import com.galrotra.usercreatedcontent.ui.R as UccR
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.markups.MarkupEllipsisMenuData
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.galrotra.waitFor
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.google.android.material.bottomsheet.BottomSheetDialog
import galrotra.xgps.XgpsActivity
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** A waypoint's ellipsis menu, as the activity shows it: the owner's items, hide on map, delete after confirming, and go to. */
@RunWith(RobolectricTestRunner::class)
class MarkupEllipsisMenuTest {
    /**
     * isOwnedByViewer is true, so the sheet offers the owner's items.
     */
    private fun menu(main: MainActivity, markup: Markup): BottomSheetDialog {
        MarkupEllipsisMenuFunction(main)(MarkupEllipsisMenuData(markup, AnalyticsEvent.MarketingOrigin.ALL_CONTENT_LIST, isOwnedByViewer = true))
        // The newest dialog that is a showing BottomSheetDialog is the menu just opened.
        return waitFor { (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.takeIf { it.isShowing } }
    }

    /**
     * !! fails the test if the sheet has no view with that id.
     */
    private fun BottomSheetDialog.item(id: Int): View = findViewById(id)!!

    /**
     * Null when no markup has the uuid. done is kept apart from markup, because a null markup is a
     * valid answer and cannot signal completion.
     */
    private fun stored(main: MainActivity, uuid: String): Markup? {
        var markup: Markup? = null
        var done = false
        main.lifecycleScope.launch { markup = main.markupRepository.fetchMarkupForUUID(uuid).getOrNull(); done = true }
        waitFor { done.takeIf { it } }
        return markup
    }

    @Test fun ownerHidesAndDeletesAWaypointFromItsMenu() {
        storeSignedInUser("user-1")
        val app = RuntimeEnvironment.getApplication()
        val main = followStartedActivities(Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()) as MainActivity
        val waypoint = WaypointCreator.create("user-1", ONXPoint(45.5, -110.25), name = "Tree stand")
        var saved: Boolean? = null
        main.lifecycleScope.launch { saved = main.markupRepository.saveMarkup(waypoint).isSuccess }
        assertTrue(waitFor { saved })
        // Waits for the stored copy; a fresh save is shown on the map, so isSelected is true.
        val shown = waitFor { stored(main, waypoint.uuid) }
        assertTrue(shown.isSelected)

        val sheet = menu(main, shown)
        // Ids in a fixed order so they line up with the expected list below.
        val visible = listOf(
            R.id.markup_callout_bottom_sheet_view_edit, R.id.markup_callout_bottom_sheet_add_to_collection, R.id.markup_callout_bottom_sheet_share,
            R.id.markup_callout_bottom_sheet_hide_on_map, R.id.markup_callout_bottom_sheet_delete, R.id.markup_callout_bottom_sheet_export,
            R.id.markup_callout_bottom_sheet_remove_from_collection, R.id.markup_callout_bottom_sheet_show_on_map,
        ).map { sheet.item(it).visibility == View.VISIBLE }
        // The first six items are visible. Remove from collection and show on map are not, because
        // the waypoint is in no folder and is already shown.
        assertEquals(listOf(true, true, true, true, true, true, false, false), visible)
        assertEquals(app.getString(R.string.manage_markup_edit), (sheet.item(R.id.markup_callout_bottom_sheet_view_edit) as android.widget.TextView).text)

        sheet.item(R.id.markup_callout_bottom_sheet_hide_on_map).performClick()
        // Hiding flips isSelected to false in the store.
        waitFor { stored(main, waypoint.uuid)?.takeIf { !it.isSelected } }

        // Built from the stored copy, so the menu now offers show on map.
        val again = menu(main, stored(main, waypoint.uuid)!!)
        assertEquals(View.VISIBLE, again.item(R.id.markup_callout_bottom_sheet_show_on_map).visibility)
        again.item(R.id.markup_callout_bottom_sheet_delete).performClick()
        val confirm = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Either the row is gone or it is marked deleted.
        waitFor { stored(main, waypoint.uuid).let { if (it == null || it.isDeleted) Unit else null } }
    }

    /** Go to (the menu's, the details'): over the map, the go-to header shows how far the waypoint is from the user and in which direction. */
    @Test fun goToShowsTheWaypointsDistanceAndDirection() {
        val main = startSignedIn()
        val waypoint = WaypointCreator.create("user-1", ONXPoint(45.51, -110.25), name = "Tree stand")
        main.lifecycleScope.launch { main.markupRepository.saveMarkup(waypoint) }
        // The device's fix, 0.01 degrees south of the waypoint, as the location service hands it to the map
        val map = waitFor("map") { (main.mainBinding!!.mapView.map as? ONXMapboxView)?.takeIf { main.mapRepository.mapReady.value } }
        // Calls the private handleLocationUpdate on the provider's private locationRepository with
        // a fix at 45.5, −110.25. That is 0.01° south of the waypoint.
        ReflectionHelpers.callInstanceMethod<Unit>(ReflectionHelpers.getField<Any>(map.locationProvider, "locationRepository"), "handleLocationUpdate",
            ClassParameter.from(Location::class.java, Location("fused").apply { latitude = 45.5; longitude = -110.25 }))

        menu(main, waitFor { stored(main, waypoint.uuid) }).item(R.id.markup_callout_bottom_sheet_goto_waypoint).performClick()
        waitFor("the go-to header") { main.mainBinding!!.navigationHeaderStub.takeIf { it.isShown } }
        // 0.01° of latitude is about 1.11 km, i.e. 0.69 mi. The waypoint lies north of the fix, so
        // the header reads N.
        waitFor { findText(main, "0.69 mi ${main.getString(R.string.directions_name_n)}") }

        // A waypoint's details start the same go-to: a second waypoint, south of the user
        val south = WaypointCreator.create("user-1", ONXPoint(45.49, -110.25), name = "Blind")
        // At 45.49 the second waypoint lies 0.01° south of the fix, the same 0.69 mi.
        main.lifecycleScope.launch { main.markupRepository.saveMarkup(south) }
        // Opens the stored waypoint's details, whose go-to action is tapped next.
        main.mainActivityViewModel.requestMarkupDetail(waitFor { stored(main, south.uuid) })
        tap(main, main.getString(UccR.string.action_go_to_waypoint))
        // Same distance, direction S.
        waitFor { findText(main, "0.69 mi ${main.getString(R.string.directions_name_s)}") }
    }

    @Test fun addPhotoOpensTheWaypointScreenWithThePhotoChooser() {
        val main = startSignedIn()
        // Photos are for members (the waypoint screen's rule); the stand-in server sells nothing, so the test sets it
        ReflectionHelpers.callInstanceMethod<Unit>(main.viewerRepository, "setSubscription",
            ClassParameter.from(Subscription::class.java, SubscriptionImpl(Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM))))
        val waypoint = WaypointCreator.create("user-1", ONXPoint(45.5, -110.25), name = "Tree stand")
        main.lifecycleScope.launch { main.markupRepository.saveMarkup(waypoint) }

        menu(main, waitFor { stored(main, waypoint.uuid) }).item(R.id.markup_callout_bottom_sheet_add_photo).performClick()

        // The chooser is a fragment added under the tag "ChoosePhotoSourceDialog".
        waitFor("photo chooser") { main.supportFragmentManager.findFragmentByTag("ChoosePhotoSourceDialog") }
        // single fails unless exactly one waypoint screen is present.
        val screen = main.supportFragmentManager.fragments.filterIsInstance<CreateEditWaypointFragment>().single()
        // The screen must be editing the same waypoint the menu was opened for.
        assertEquals(waypoint.uuid, screen.waypointViewModel.waypoint.value?.uuid)
    }
}

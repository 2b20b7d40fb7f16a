/*
 * Tests the receiving side of nearby sharing as My content starts it, fully in-process.
 * startShareNearby signs in, grants the nearby permissions, launches the app and taps Share
 * nearby. The first test reads ReceiveOfflineViewModel from the activity's view-model store and
 * follows its countdown until Stop is tapped. The second builds a second NearbySharingManager to
 * act as the sending device, advertises, and sends one waypoint to the first receiver it sees. It
 * then checks the receiver's dialog, the sender's record of the answer, the stored markup and the
 * waypoint layer on the map.
 */
package com.galrotra.galrotra.content.presentation.contentcollection

import android.content.DialogInterface
import android.content.ContextWrapper
import androidx.lifecycle.lifecycleScope
import com.galrotra.galrotra.account.usecases.FetchAccountInfoUseCase
import com.galrotra.galrotra.sharing.offline.data.nearby.NearbySharingManager
import com.galrotra.galrotra.sharing.offline.domain.OfflineSharingDevice
import com.galrotra.galrotra.sharing.offline.domain.ReceiverDeviceStatus
import com.galrotra.galrotra.sharing.offline.domain.usecases.DecodePayloadUseCase
import com.galrotra.galrotra.sharing.offline.domain.usecases.EncodePayloadUseCase
import com.galrotra.markups.data.entity.Markup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.robolectric.util.ReflectionHelpers
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.actions.offlineSharing.ReceiveOfflineViewModel
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.data.sharing.shareabletypes.ShareableMarkup
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.offline.data.nearby.NearbyPermissions
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.galrotra.markups.data.entity.extensions.getSourceKey
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.map.mapbox.ONXMapboxView
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** My content's "Share nearby" (the receiving side, offline): the device looks for a sender nearby until Stop, and keeps what one sends. */
@RunWith(RobolectricTestRunner::class)
class ShareNearbyReceiveTest {
    /**
     * Read on each use so it is the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Signed in, with the nearby permissions granted: My content's "Share nearby" tapped. */
    private fun startShareNearby(): MainActivity {
        storeSignedInUser()
        // Grants every permission NearbyPermissions lists on the shadow application, so the app's
        // permission checks pass.
        shadowOf(app).grantPermissions(*NearbyPermissions.requiredPermissions.toTypedArray())
        // Launch as in the other My content tests: the launcher activity, then whatever activity
        // it starts, cast to MainActivity.
        val launcher = Robolectric.buildActivity(galrotra.xgps.XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val main = followStartedActivities(launcher) as MainActivity
        val navigation = main.supportFragmentManager.findFragmentById(R.id.bottom_navigation_container) as BottomNavigationFragment
        // Switches the bottom navigation to My content, where the Share nearby action lives.
        navigation.binding!!.bottomNavigationNavMenu.findViewById<View>(R.id.bottom_nav_content).performClick()
        tap(main, main.getString(R.string.my_content_share_nearby))
        return main
    }

    @Test fun shareNearbyLooksForASenderUntilStopped() {
        val main = startShareNearby()
        // The nearby manager's timer runs once discovery has started; the panel counts it down and offers Stop.
        val receive = ViewModelProvider.create(main.viewModelStore, main.defaultViewModelProviderFactory, main.defaultViewModelCreationExtras)[ReceiveOfflineViewModel::class.java]
        // A positive remaining time shows discovery has started; the label names the wait in a
        // failure message.
        waitFor("discovery running") { receive.state.value.remainingServiceMillis.takeIf { it > 0 } }
        tap(main, main.getString(R.string.my_content_share_nearby_stop))
        // Both must hold at once: the timer is back to zero and the Stop label has left the
        // screen.
        waitFor("discovery stopped") { Unit.takeIf { receive.state.value.remainingServiceMillis == 0L && findText(main, main.getString(R.string.my_content_share_nearby_stop)) == null } }
    }

    /** A device nearby sends a waypoint to My content's Share nearby: the main screen tells it, keeps it (drawn on the map), and OK answers the sender. */
    @Test fun aWaypointSentFromADeviceNearbyIsShownKeptAndAnswered() {
        val main = startShareNearby()

        // The sender: the app's nearby sharing on another device (to the radio, another context is another device)
        val sender = NearbySharingManager(
            object : ContextWrapper(app) {}, main.lifecycleScope, ReflectionHelpers.getField(main.offlineSharingManager, "moshi"),
            EncodePayloadUseCase(), DecodePayloadUseCase(), FetchAccountInfoUseCase(main.viewerRepository), Dispatchers.Main, Dispatchers.IO,
        )
        // Replaced with each list the sender's remoteDevices flow emits, via the collector
        // launched below.
        var receivers: List<OfflineSharingDevice> = emptyList()
        main.lifecycleScope.launch { sender.remoteDevices.collect { receivers = it } }
        // localDevice is private and becomes non-null once the sender's own device entry exists;
        // the test waits for it before advertising.
        waitFor("the sender's account") { ReflectionHelpers.getField<OfflineSharingDevice?>(sender, "localDevice") }
        sender.startAdvertising()
        // The first device the sender sees is taken as the receiver started by startShareNearby.
        val receiver = waitFor("the receiver connected") { receivers.firstOrNull() }
        // Owned by "bob", not the signed-in account, so keeping it means taking in someone else's
        // content.
        val waypoint = WaypointCreator.create("bob", ONXPoint(45.5, -110.25), name = "Saddle")
        // A payload of one shareable markup, addressed to the receiver by its device ID.
        sender.sendContent(SharePayload(listOf(ShareableMarkup(waypoint))), receiver.deviceID)

        // The newest dialog that is both an AlertDialog and showing is the received-share prompt.
        val dialog = waitFor("the received share") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        // The text must equal the one-item plural, with 1 also passed as its format argument.
        waitFor("its message") { dialog.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()
            ?.takeIf { it == main.resources.getQuantityString(R.plurals.share_receive_items_message, 1, 1) } }
        // The positive button is the receiver's OK.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The receiver's answer travels back: the sender's entry for it turns ACCEPTED.
        waitFor("the sender told") { receivers.firstOrNull()?.status?.takeIf { it == ReceiverDeviceStatus.ACCEPTED } }
        var kept: Markup? = null
        // Looked up by the sent waypoint's uuid, so the waypoint must be stored under that same
        // uuid.
        main.lifecycleScope.launch { kept = main.markupRepository.fetchMarkupForUUID(waypoint.uuid).getOrNull() }
        assertEquals("Saddle", waitFor("kept") { kept }.name)
        // The cast fails the test unless the map view wraps the Mapbox implementation.
        val map = main.findViewById<ONXGenericMap>(R.id.map_view).map as ONXMapboxView
        // Finds the GeoJSON source keyed by the waypoint type's source key. The waypoint counts as
        // drawn once that source's data string contains its uuid.
        waitFor("drawn") { (map.style?.getStyleSource(MarkupType.WAYPOINT.getSourceKey().key) as? GeoJsonSource)?.data?.takeIf { waypoint.uuid in it } }
        // Ends the sender's advertising once the exchange is checked.
        sender.stopAdvertising()
    }
}

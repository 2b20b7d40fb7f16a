package com.galrotra.galrotra.content.presentation.contentcollection

import android.content.DialogInterface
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
import com.galrotra.galrotra.sharing.domain.ShareSender
import com.galrotra.galrotra.sharing.offline.data.nearby.NearbyPermissions
import com.galrotra.galrotra.sharing.presentation.ReceiveDialogStatus
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.galrotra.sharing.presentation.Workflow
import com.galrotra.markups.data.entity.creators.WaypointCreator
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

/** My content's "Share nearby" (the receiving side, offline): the device looks for a sender nearby until Stop. */
@RunWith(RobolectricTestRunner::class)
class ShareNearbyReceiveTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test fun shareNearbyLooksForASenderUntilStopped() {
        storeSignedInUser()
        shadowOf(app).grantPermissions(*NearbyPermissions.requiredPermissions.toTypedArray())
        val launcher = Robolectric.buildActivity(galrotra.xgps.XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val main = followStartedActivities(launcher) as MainActivity
        val navigation = main.supportFragmentManager.findFragmentById(R.id.bottom_navigation_container) as BottomNavigationFragment
        navigation.binding!!.bottomNavigationNavMenu.findViewById<View>(R.id.bottom_nav_content).performClick()

        tap(main, main.getString(R.string.my_content_share_nearby))
        // The nearby manager's timer runs once discovery has started; the panel counts it down and offers Stop.
        val receive = ViewModelProvider.create(main.viewModelStore, main.defaultViewModelProviderFactory, main.defaultViewModelCreationExtras)[ReceiveOfflineViewModel::class.java]
        waitFor("discovery running") { receive.state.value.remainingServiceMillis.takeIf { it > 0 } }
        tap(main, main.getString(R.string.my_content_share_nearby_stop))
        waitFor("discovery stopped") { Unit.takeIf { receive.state.value.remainingServiceMillis == 0L && findText(main, main.getString(R.string.my_content_share_nearby_stop)) == null } }
    }

    /** A share a device nearby sent (kept as it arrives) is told to the receiver, whose OK is the answer sent back. */
    @Test fun aShareReceivedNearbyIsShownAndAnswered() {
        storeSignedInUser()
        val launcher = Robolectric.buildActivity(galrotra.xgps.XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val main = followStartedActivities(launcher) as MainActivity
        val sharing = ViewModelProvider(main)[SharingViewModel::class.java]
        // What observeReceivedContent does with a share the nearby manager received
        val waypoint = WaypointCreator.create("bob", ONXPoint(45.5, -110.25), name = "Saddle")
        sharing.showWorkflow(Workflow.Receiver, SharePayload(listOf(ShareableMarkup(waypoint))), ShareSender("bob", "Bob", null))
        val dialog = waitFor("the received share") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        waitFor("its message") { dialog.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()
            ?.takeIf { it == main.resources.getQuantityString(R.plurals.share_receive_items_message, 1, 1) } }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the answer") { sharing.shareStateFlow.value.receiveDialogStatus?.takeIf { it == ReceiveDialogStatus.ACCEPTED } }
    }
}

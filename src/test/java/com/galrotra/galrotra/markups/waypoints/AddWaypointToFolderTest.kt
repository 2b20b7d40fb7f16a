package com.galrotra.galrotra.markups.waypoints

import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.content.presentation.addToFolder.AddToFolderFragment
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.geometry.ONXPoint
import galrotra.xgps.XgpsActivity
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** "Add to folder" on the waypoint screen opens the folder list over the map; the folder picked holds the waypoint once it is saved. */
@RunWith(RobolectricTestRunner::class)
class AddWaypointToFolderTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun signIn() {
        storeSignedInUser()
    }

    private fun <T : Any> await(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test fun aFolderPickedFromTheWaypointScreenHoldsTheSavedWaypoint() {
        val launcher = Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val main = followStartedActivities(launcher) as MainActivity
        var folder: ContentCollection? = null
        main.lifecycleScope.launch { folder = main.markupRepository.createCollection("user-1", "Elk camp").getOrNull() }
        val folderId = await("folder") { folder }.uuid

        main.setCreateWaypointFragment(ONXPoint(45.5, -110.25))
        val screen = await("create waypoint screen") {
            main.supportFragmentManager.fragments.filterIsInstance<CreateEditWaypointFragment>().firstOrNull()?.takeIf { it.viewBinding != null }
        }
        val uuid = await("new waypoint") { screen.waypointViewModel.waypoint.value }.uuid
        screen.waypointViewModel.addToFolderClicked()
        val folders = await("folder list") { main.supportFragmentManager.fragments.filterIsInstance<AddToFolderFragment>().firstOrNull() }
        await("folders loaded") { folders.folders.value.takeIf { it.isNotEmpty() } }
        folders.folderChosen(folderId)
        await("back on the waypoint screen") { screen.viewBinding?.takeIf { main.supportFragmentManager.fragments.none { it is AddToFolderFragment } } }
        screen.requireViewBinding.saveButton.performClick()

        await("screen closed") { main.supportFragmentManager.fragments.none { it is CreateEditWaypointFragment }.takeIf { it } }
        var inFolder: List<String>? = null
        main.lifecycleScope.launch { inFolder = main.markupRepository.fetchCollectionMarkups(folderId).getOrNull()?.map { it.uuid } }
        assertEquals(listOf(uuid), await("folder contents") { inFolder })
    }
}

/*
 * Exercises the content list's selection actions on a real MainActivity: add to folder, share and
 * hide. Waypoints and folders are stored through the activity's markupRepository inside its
 * lifecycleScope, and the test awaits a variable the coroutine sets last. The list is opened with
 * requestMarkupList, rows are selected by tapping their labels, and each action is confirmed by
 * reading back the repository, the SharingViewModel state or the My content texts.
 */
package com.galrotra.galrotra.content.contentlist

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.lifecycleScope
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.composeTexts
import com.galrotra.galrotra.content.contentlist.uses.markuplist.MarkupListFragment
import com.galrotra.galrotra.content.presentation.addToFolder.AddToFolderFragment
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import androidx.lifecycle.ViewModelProvider
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.galrotra.startSignedIn
import com.galrotra.stubserver.AccountServer
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.creators.WaypointCreator
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.galrotra.galrotra.composeRoot
import com.galrotra.galrotra.content.await

/** From the list of all the user's content (MainActivityViewModel.markupListRequests) two of three waypoints are selected and added to a folder the user picks; My content's folder row counts them. */
@RunWith(RobolectricTestRunner::class)
class BulkAddToFolderTest {
    /**
     * Taps the first enabled, clickable node whose Text includes label; throws AssertionError when
     * none is found yet, which tapShown turns into a retry.
     */
    private fun tap(view: View, label: String) {
        fun find(n: SemanticsNode): SemanticsNode? =
            n.takeIf { SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config && it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true }
                ?: n.children.firstNotNullOfOrNull(::find)
        // composeRoot must find a Compose root in view, else !! fails at once.
        val node = find(composeRoot(view)!!.semanticsOwner.rootSemanticsNode) ?: throw AssertionError("no \"$label\" to tap")
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Taps [label] once it is shown (and can be tapped). */
    private fun tapShown(view: View, label: String) = await("\"$label\" shown") { runCatching { tap(view, label) }.getOrNull() }

    /**
     * Selects the first and third of three waypoints, adds them to a folder and checks both the
     * stored folder and its row count.
     */
    @Test fun twoSelectedWaypointsGoIntoThePickedFolder() {
        // The user is stored before the activity is built, with the same id the waypoints and
        // folder are created for.
        storeSignedInUser("user-1")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val repository = main.markupRepository
        // Each waypoint gets a distinct latitude, 45.5, 45.6 and 45.7 for indices 0 to 2.
        val waypoints = listOf("Salt lick", "Ridge glass", "Creek crossing").mapIndexed { i, name ->
            WaypointCreator.create("user-1", ONXPoint(45.5 + i / 10.0, -110.25), name = name)
        }
        var folderId: String? = null
        // folderId is set only after all saves and the folder creation succeed, so awaiting it
        // waits for the whole block; getOrThrow or !! end the coroutine with an error and leave
        // folderId null.
        main.lifecycleScope.launch {
            waypoints.forEach { repository.saveMarkup(it).getOrThrow() }
            folderId = repository.createCollection("user-1", "Hunt spots").getOrNull()!!.uuid
        }
        await("content made") { folderId }
        // My content lists the folder, empty so far
        val navigation = main.supportFragmentManager.findFragmentById(R.id.bottom_navigation_container) as BottomNavigationFragment
        // Opens the content tab, where the new folder's row shows "0 items".
        navigation.binding!!.bottomNavigationNavMenu.findViewById<View>(R.id.bottom_nav_content).performClick()
        await("empty folder listed") { findText(main, "0 items") }

        // Opens the content list fragment the next lines look up.
        main.mainActivityViewModel.requestMarkupList(MarkupType.NONE)
        val list = await("content list") { main.supportFragmentManager.fragments.filterIsInstance<MarkupListFragment>().firstOrNull()?.view as? ComposeView }
        // Waits until all three names are composed, so later taps find their rows.
        await("waypoints listed") { composeTexts(list).takeIf { texts -> waypoints.all { it.name in texts } } }

        // Select puts the list into selection mode before rows are tapped.
        tapShown(list, "Select")
        tapShown(list, "Salt lick")
        tapShown(list, "Creek crossing")
        tapShown(list, "Add to folder")
        // The folder picker is an AddToFolderFragment; its view is where the folder name is
        // tapped.
        val picker = await("folder picker") { main.supportFragmentManager.fragments.filterIsInstance<AddToFolderFragment>().firstOrNull()?.view }
        tapShown(picker, "Hunt spots")

        var filed: List<String>? = null
        // Each poll launches a new fetch and reads what the previous one stored, so the first
        // passes usually see null; it ends when exactly two entity UUIDs are filed.
        val inFolder = await("waypoints filed") {
            main.lifecycleScope.launch { filed = repository.fetchCollection(folderId!!).getOrNull()?.entities?.map { it.entityUUID } }
            filed?.takeIf { it.size == 2 }
        }
        // The selected rows were indices 0 and 2, Salt lick and Creek crossing.
        assertEquals(setOf(waypoints[0].uuid, waypoints[2].uuid), inFolder.toSet())
        // Back on My content, the folder's row counts them
        main.onBackPressedDispatcher.onBackPressed()
        // Back navigation closes the list and picker, and the folder row is expected to read "2
        // items".
        await("folder row counts them") { findText(main, "2 items") }
    }

    /** The list's Share starts sharing the selected waypoint. */
    @Test fun aSelectedWaypointIsShared(): Unit = AccountServer({ if (it == "access") "user-1" else null }).start().use { server ->
        // The share link is asked of the account server on this machine.
        val main = startSignedIn(server.baseUrl)
        // The account server is built with a function that answers "user-1" for "access" and null
        // for anything else, and use stops it when the test ends.
        val waypoint = WaypointCreator.create("user-1", ONXPoint(45.5, -110.25), name = "Salt lick")
        var saved: Boolean? = null
        // saved stays null until the save returns, then holds whether it succeeded; await passes
        // on either value.
        main.lifecycleScope.launch { saved = main.markupRepository.saveMarkup(waypoint).isSuccess }
        await("waypoint saved") { saved }

        main.mainActivityViewModel.requestMarkupList(MarkupType.NONE)
        val list = await("content list") { main.supportFragmentManager.fragments.filterIsInstance<MarkupListFragment>().firstOrNull()?.view as? ComposeView }
        tapShown(list, "Select")
        tapShown(list, "Salt lick")
        tapShown(list, "Share")
        // The activity-scoped SharingViewModel's share state carries the payload once sharing has
        // started.
        val shared = await("waypoint shared") { ViewModelProvider(main)[SharingViewModel::class.java].shareStateFlow.value.sharedPayload }
        // The payload must hold just the selected waypoint, matched by identifier.
        assertEquals(listOf(waypoint.uuid), shared.content.map { it.identifier })
    }

    /** The list's Hide takes the selected waypoint off the map. */
    @Test fun aSelectedWaypointIsHidden() {
        // Stores one waypoint, hides it from the list and expects its stored isSelected to turn
        // false.
        val main = startSignedIn()
        val waypoint = WaypointCreator.create("user-1", ONXPoint(45.5, -110.25), name = "Salt lick")
        var saved: Boolean? = null
        main.lifecycleScope.launch { saved = main.markupRepository.saveMarkup(waypoint).isSuccess }
        await("waypoint saved") { saved }

        main.mainActivityViewModel.requestMarkupList(MarkupType.NONE)
        val list = await("content list") { main.supportFragmentManager.fragments.filterIsInstance<MarkupListFragment>().firstOrNull()?.view as? ComposeView }
        tapShown(list, "Select")
        tapShown(list, "Salt lick")
        tapShown(list, "Hide")
        var stored: Markup? = null
        // Re-fetches on each poll, as in the folder test above, until the stored waypoint's
        // isSelected is false.
        await("waypoint hidden") {
            main.lifecycleScope.launch { stored = main.markupRepository.fetchMarkupForUUID(waypoint.uuid).getOrNull() }
            stored?.takeIf { !it.isSelected }
        }
    }
}

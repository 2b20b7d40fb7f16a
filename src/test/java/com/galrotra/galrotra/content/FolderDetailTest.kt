/*
 * Runs folder flows end to end in a signed-in MainActivity backed by an AccountServer started per
 * test, which answers "access" with "user-1". The first test saves a waypoint, creates a folder
 * through FolderCollectionViewModel and opens its detail screen via the main view model. It then
 * drives rename, content management, hide on map and delete through Compose semantics, confirming
 * each step in both the detail screen's texts and the folder list's state. The second test gives
 * the viewer a premium subscription and builds a folder holding a waypoint directly in the markup
 * repository. It checks that the camera frames that waypoint and that Share publishes the folder.
 * Every wait goes through await, which advances the main looper between polls.
 */
package com.galrotra.galrotra.content

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.stubserver.AccountServer
import com.galrotra.galrotra.composeTexts
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.FolderDetailFragment
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.FolderCollectionViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.FolderUiEvent
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.SubscriptionImpl
import com.galrotra.galrotra.R
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.map.mapbox.ONXMapboxView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.composeRoot

/** A folder opened from the running app: renamed, given content, hidden and deleted from its detail screen, the folder list following. */
@RunWith(RobolectricTestRunner::class)
class FolderDetailTest {
    /**
     * Depth-first search from the root, parent before children, returning the first node that
     * matches, or null if none does.
     */
    private fun node(root: ViewRootForTest, matches: (SemanticsNode) -> Boolean): SemanticsNode? {
        fun find(n: SemanticsNode): SemanticsNode? = n.takeIf(matches) ?: n.children.firstNotNullOfOrNull(::find)
        return find(root.semanticsOwner.rootSemanticsNode)
    }

    /**
     * Requires both a click action and an exact text match. A label found only on a node that
     * cannot be clicked throws instead of being skipped.
     */
    private fun tap(root: ViewRootForTest, label: String) {
        val target = node(root) { n -> SemanticsActions.OnClick in n.config && n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }
            ?: throw AssertionError("no \"$label\" to tap")
        target.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Waits for the newest dialog that is showing and has a Compose root in its decor view.
     * Callers then search that dialog's tree instead of the detail screen's.
     */
    private fun dialogRoot() = await("dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::composeRoot) }

    @Test fun renameFillHideAndDeleteAFolderFromItsDetail() = AccountServer({ if (it == "access") "user-1" else null }).start().use { server ->
        // The folder's sharing and its owner are asked of the account server on this machine.
        val main = startSignedIn(server.baseUrl)
        val waypoint = WaypointCreator.create("user-1", ONXPoint(45.5, -110.25), name = "Tree stand")
        var saved: Boolean? = null
        // saveMarkup suspends, so it runs in the activity's scope and sets saved. await spins the
        // looper until saved is non-null, and assertTrue then fails if the save reported failure.
        main.lifecycleScope.launch { saved = main.markupRepository.saveMarkup(waypoint).isSuccess }
        assertTrue(await("waypoint saved") { saved })
        val folders = ViewModelProvider.create(main.viewModelStore, main.defaultViewModelProviderFactory, main.defaultViewModelCreationExtras)[FolderCollectionViewModel::class.java]
        folders.onUiEvent(FolderUiEvent.AddNewFolder("Elk camp"))
        // The id is taken from the list entry named "Elk camp". Later steps match on this uuid
        // because the name changes.
        val folderId = await("folder listed") { folders.state.value.collections.firstOrNull { it.listItem.name == "Elk camp" } }.listItem.uuid

        // As a tap on the folder in the folder list asks for it.
        main.mainActivityViewModel.requestFolderDetail(folderId, AnalyticsEvent.MarketingOrigin.MY_CONTENT_LIST)
        val detail = await("folder detail") { main.supportFragmentManager.fragments.filterIsInstance<FolderDetailFragment>().firstOrNull()?.view as? ComposeView }
        // If the wait times out, the error reports what the detail screen does show, with the
        // timeout as its cause.
        runCatching { await("folder shown") { composeTexts(detail).takeIf { "Elk camp" in it && "Rename" in it } } }
            .getOrElse { throw AssertionError("folder detail shows ${composeTexts(detail)}", it) }

        tap(composeRoot(detail)!!, "Rename")
        val rename = dialogRoot()
        // The rename field is found as the first node with a SetText action, and its text is
        // replaced before Save is tapped.
        node(rename) { SemanticsActions.SetText in it.config }!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Elk camp 2024"))
        tap(rename, "Save")
        // The rename must reach both the folder list's state, matched by uuid, and the detail
        // screen's texts.
        await("list renamed") { folders.state.value.collections.firstOrNull { it.listItem.uuid == folderId }?.takeIf { it.listItem.name == "Elk camp 2024" } }
        await("detail renamed") { composeTexts(detail).takeIf { "Elk camp 2024" in it } }

        tap(composeRoot(detail)!!, "Manage content")
        await("content offered") { composeTexts(detail).takeIf { "Tree stand" in it } }
        // Tapping the waypoint's row picks it and Done commits. The folder's entity list must then
        // hold the waypoint's uuid.
        tap(composeRoot(detail)!!, "Tree stand")
        tap(composeRoot(detail)!!, "Done")
        await("waypoint in the folder") {
            folders.state.value.collections.firstOrNull { it.listItem.uuid == folderId }?.takeIf { f -> f.listItem.entities.any { it.entityUUID == waypoint.uuid } }
        }

        // Waiting for Delete puts the detail screen back on its button row before the hide toggle
        // is looked up.
        await("buttons back") { composeTexts(detail).takeIf { "Delete" in it } }
        // Hide on map hides the folder's content (shown until then).
        var shown: Boolean? = null
        // Each call starts a fresh read of the waypoint's isSelected and returns whatever the last
        // finished read stored. Early calls return null, so await keeps polling until a read
        // lands.
        fun shownNow(): Boolean? {
            main.lifecycleScope.launch { shown = main.markupRepository.fetchMarkupForUUID(waypoint.uuid).getOrNull()?.isSelected }
            return shown
        }
        assertTrue(await("waypoint read") { shownNow() })
        // The hide control is found by shape, not label: it is the first node with both a
        // toggleable state and a click action.
        node(composeRoot(detail)!!) { SemanticsProperties.ToggleableState in it.config && SemanticsActions.OnClick in it.config }!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        // takeIf { !it } turns true into null, so the wait lasts until a read shows the waypoint
        // unselected.
        await("waypoint hidden") { shownNow()?.takeIf { !it } }
        tap(composeRoot(detail)!!, "Delete")
        // The second Delete is the confirm button in the dialog that the first Delete opens.
        tap(dialogRoot(), "Delete")
        // takeIf { it } maps false to null, so polling goes on while any FolderDetailFragment
        // remains.
        await("detail closed") { main.supportFragmentManager.fragments.none { it is FolderDetailFragment }.takeIf { it } }
        await("folder gone") { folders.state.value.collections.takeIf { list -> list.none { it.listItem.uuid == folderId } } }
        // The use block must end on Unit, because JUnit runs only methods returning void and the
        // last await returns a list.
        Unit
    }

    /** A member's folder: opening it frames its content on the map, and its Share starts sharing the folder. */
    @Suppress("UNCHECKED_CAST")
    @Test fun aMembersFolderIsFramedAndShared(): Unit = AccountServer({ if (it == "access") "user-1" else null }).start().use { server ->
        val main = startSignedIn(server.baseUrl)
        // The stand-in account server sells no membership, so the member is made one here (a basic member has no Share).
        (main.viewerRepository.javaClass.getDeclaredField("_subscription").apply { isAccessible = true }
            .get(main.viewerRepository) as MutableStateFlow<Subscription>).value = SubscriptionImpl(Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM))
        // Kept as ONXMapboxView so the Mapbox camera state can be read later.
        val map = main.findViewById<ONXGenericMap>(R.id.map_view)!!.map as ONXMapboxView
        // The camera check below needs the map to be ready first.
        await("map ready") { main.mapRepository.mapReady.value.takeIf { it } }
        val waypoint = WaypointCreator.create("user-1", ONXPoint(44.25, -109.5), name = "Far stand")
        var folderId: String? = null
        // The waypoint save, folder creation and membership update run in order in one coroutine,
        // and folderId is set last. A non-null folderId therefore means all three writes have
        // finished.
        main.lifecycleScope.launch {
            main.markupRepository.saveMarkup(waypoint).getOrThrow()
            val folder = main.markupRepository.createCollection("user-1", "Far camp").getOrNull()!!
            main.markupRepository.updateCollectionMarkupEntities(folder.uuid, listOf(waypoint), emptyList())
            folderId = folder.uuid
        }
        main.mainActivityViewModel.requestFolderDetail(await("folder made") { folderId }, AnalyticsEvent.MarketingOrigin.MY_CONTENT_LIST)
        // The waypoint sits at 44.25, -109.5. The camera center must land within 0.05 degrees of
        // it in each direction.
        await("content framed") { map.mapboxMap.cameraState.center.takeIf { it.latitude() in 44.2..44.3 && it.longitude() in -109.55..-109.45 } }

        // Looked up again on each call, because the fragment may not exist yet when Share is first
        // awaited.
        fun detail() = main.supportFragmentManager.fragments.filterIsInstance<FolderDetailFragment>().firstOrNull()?.view as? ComposeView
        await("Share offered") { detail()?.let(::composeTexts)?.takeIf { "Share" in it } }
        tap(composeRoot(detail()!!)!!, "Share")
        // Gets the activity-scoped SharingViewModel, where the test expects the Share tap to
        // publish its payload.
        val sharing = ViewModelProvider(main)[SharingViewModel::class.java]
        val shared = await("folder shared") { sharing.shareStateFlow.value.sharedPayload }
        // The payload must hold exactly one item, identified by the folder's uuid.
        assertEquals(listOf(folderId), shared.content.map { it.identifier })
    }
}

package com.galrotra.galrotra.content

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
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
import com.galrotra.galrotra.R
import com.galrotra.stubserver.AccountServer
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.galrotra.galrotra.composeTexts
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.FolderDetailFragment
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.FolderCollectionViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.FolderUiEvent
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.creators.WaypointCreator
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.galrotra.galrotra.startSignedIn

/** A folder opened from the running app: renamed, given content, hidden and deleted from its detail screen, the folder list following. */
@RunWith(RobolectricTestRunner::class)
class FolderDetailTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun <T : Any> await(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            // Main-thread timers (the feature flags' one-second wait) run on the looper's clock, so time moves on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun node(root: ViewRootForTest, matches: (SemanticsNode) -> Boolean): SemanticsNode? {
        fun find(n: SemanticsNode): SemanticsNode? = n.takeIf(matches) ?: n.children.firstNotNullOfOrNull(::find)
        return find(root.semanticsOwner.rootSemanticsNode)
    }

    private fun tap(root: ViewRootForTest, label: String) {
        val target = node(root) { n -> SemanticsActions.OnClick in n.config && n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }
            ?: throw AssertionError("no \"$label\" to tap")
        target.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun dialogRoot() = await("dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::composeRoot) }

    @Test fun renameFillHideAndDeleteAFolderFromItsDetail() = AccountServer({ if (it == "access") "user-1" else null }).start().use { server ->
        // The folder's sharing and its owner are asked of the account server on this machine.
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_local_api_server), server.baseUrl).commit()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        listOf(
            NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
            NetworkCapabilities.NET_CAPABILITY_FOREGROUND, NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED,
        ).forEach { shadowOf(capabilities).addCapability(it) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        val main = startSignedIn()
        val waypoint = WaypointCreator.create("user-1", ONXPoint(45.5, -110.25), name = "Tree stand")
        var saved: Boolean? = null
        main.lifecycleScope.launch { saved = main.markupRepository.saveMarkup(waypoint).isSuccess }
        assertTrue(await("waypoint saved") { saved })
        val folders = ViewModelProvider.create(main.viewModelStore, main.defaultViewModelProviderFactory, main.defaultViewModelCreationExtras)[FolderCollectionViewModel::class.java]
        folders.onUiEvent(FolderUiEvent.AddNewFolder("Elk camp"))
        val folderId = await("folder listed") { folders.state.value.collections.firstOrNull { it.listItem.name == "Elk camp" } }.listItem.uuid

        // As a tap on the folder in the folder list asks for it.
        main.mainActivityViewModel.requestFolderDetail(folderId, AnalyticsEvent.MarketingOrigin.MY_CONTENT_LIST)
        val detail = await("folder detail") { main.supportFragmentManager.fragments.filterIsInstance<FolderDetailFragment>().firstOrNull()?.view as? ComposeView }
        runCatching { await("folder shown") { composeTexts(detail).takeIf { "Elk camp" in it && "Rename" in it } } }
            .getOrElse { throw AssertionError("folder detail shows ${composeTexts(detail)}", it) }

        tap(composeRoot(detail)!!, "Rename")
        val rename = dialogRoot()
        node(rename) { SemanticsActions.SetText in it.config }!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Elk camp 2024"))
        tap(rename, "Save")
        await("list renamed") { folders.state.value.collections.firstOrNull { it.listItem.uuid == folderId }?.takeIf { it.listItem.name == "Elk camp 2024" } }
        await("detail renamed") { composeTexts(detail).takeIf { "Elk camp 2024" in it } }

        tap(composeRoot(detail)!!, "Manage content")
        await("content offered") { composeTexts(detail).takeIf { "Tree stand" in it } }
        tap(composeRoot(detail)!!, "Tree stand")
        tap(composeRoot(detail)!!, "Done")
        await("waypoint in the folder") {
            folders.state.value.collections.firstOrNull { it.listItem.uuid == folderId }?.takeIf { f -> f.listItem.entities.any { it.entityUUID == waypoint.uuid } }
        }

        await("buttons back") { composeTexts(detail).takeIf { "Delete" in it } }
        // Hide on map hides the folder's content (shown until then).
        var shown: Boolean? = null
        fun shownNow(): Boolean? {
            main.lifecycleScope.launch { shown = main.markupRepository.fetchMarkupForUUID(waypoint.uuid).getOrNull()?.isSelected }
            return shown
        }
        assertTrue(await("waypoint read") { shownNow() })
        node(composeRoot(detail)!!) { SemanticsProperties.ToggleableState in it.config && SemanticsActions.OnClick in it.config }!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        await("waypoint hidden") { shownNow()?.takeIf { !it } }
        tap(composeRoot(detail)!!, "Delete")
        tap(dialogRoot(), "Delete")
        await("detail closed") { main.supportFragmentManager.fragments.none { it is FolderDetailFragment }.takeIf { it } }
        await("folder gone") { folders.state.value.collections.takeIf { list -> list.none { it.listItem.uuid == folderId } } }
        Unit
    }
}

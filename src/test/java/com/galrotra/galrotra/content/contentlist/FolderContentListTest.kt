package com.galrotra.galrotra.content.contentlist

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.lifecycleScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.composeTexts
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.FolderDetailFragment
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.galrotra.stubserver.AccountServer
import galrotra.xgps.XgpsActivity
import java.time.Duration
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** A folder's detail lists only the folder's items, grouped by type and newest first; a tapped group header folds its rows away. */
@RunWith(RobolectricTestRunner::class)
class FolderContentListTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun <T : Any> await(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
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

    private fun tap(view: View, label: String) {
        fun find(n: SemanticsNode): SemanticsNode? =
            n.takeIf { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true }
                ?: n.children.firstNotNullOfOrNull(::find)
        val node = find(composeRoot(view)!!.semanticsOwner.rootSemanticsNode) ?: throw AssertionError("no \"$label\" to tap")
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test fun aFoldersItemsAreGroupedSortedAndFiltered() = AccountServer({ if (it == "access") "user-1" else null }).start().use { server ->
        storeSignedInUser()
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_local_api_server), server.baseUrl).commit()
        // Online, as the folder's sharing is asked of the server.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED)
            .forEach { shadowOf(capabilities).addCapability(it) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val launcher = Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val main = followStartedActivities(launcher) as MainActivity
        val repository = main.markupRepository

        // Two waypoints in the folder (the second made later), one outside it.
        val older = WaypointCreator.create("user-1", ONXPoint(45.5, -110.25), name = "Alpha stand")
        Thread.sleep(20)
        val newer = WaypointCreator.create("user-1", ONXPoint(45.6, -110.2), name = "Bravo blind")
        val outside = WaypointCreator.create("user-1", ONXPoint(45.7, -110.1), name = "Outside camp")
        var folderId: String? = null
        main.lifecycleScope.launch {
            listOf(older, newer, outside).forEach { repository.saveMarkup(it).getOrThrow() }
            val folder = repository.createCollection("user-1", "Elk camp").getOrNull()!!
            repository.updateCollectionMarkupEntities(folder.uuid, listOf(older, newer), emptyList())
            folderId = folder.uuid
        }
        main.mainActivityViewModel.requestFolderDetail(await("folder made") { folderId }, AnalyticsEvent.MarketingOrigin.MY_CONTENT_LIST)
        val detail = await("folder detail") { main.supportFragmentManager.fragments.filterIsInstance<FolderDetailFragment>().firstOrNull()?.view as? ComposeView }

        // The list shows everything until the folder has been fetched and its rule applied.
        val rows = await("folder's items listed") { composeTexts(detail).takeIf { "Alpha stand" in it && it.any { t -> t.startsWith("Waypoints") } } }
        assertEquals(listOf("Waypoints (2)", "Bravo blind", "Alpha stand"), rows.filter { it.startsWith("Waypoints") || it in listOf(older.name, newer.name, outside.name) })

        tap(detail, "Waypoints (2)")
        await("group folded") { composeTexts(detail).takeIf { "Alpha stand" !in it && "Bravo blind" !in it && "Waypoints (2)" in it } }
        Unit
    }
}

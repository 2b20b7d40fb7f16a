/*
 * Runs end-to-end tests of receiving a share by link. The sharing account (token "t1") sets its
 * name and creates a waypoint or folder on the AccountServer, using raw OkHttp calls or the app's
 * own markup converters. It then posts a share with a READER link. The receiving app is started
 * signed in, and the share's deep link is launched through XgpsActivity, which must hand it to the
 * running MainActivity. The tests read and tap the SharingReceiverDialogFragment's Compose
 * content, then check the map's waypoint GeoJSON, the local repository and the server. Helpers
 * must run in order: content first, then openLink.
 */
package com.galrotra.galrotra.sharing

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.lifecycleScope
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.composeTexts
import com.galrotra.galrotra.sharing.presentation.receiver.SharingReceiverDialogFragment
import com.galrotra.galrotra.waitFor
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Markup
import com.galrotra.network.di.UserCreatedContentNetworkModule
import com.galrotra.network.markups.converters.buildXGPSRequestBody
import com.galrotra.network.markups.converters.toAPIMarkup
import com.galrotra.stubserver.AccountServer
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.markups.data.entity.extensions.getSourceKey
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.usercreatedcontent.domain.data.markups.Waypoint
import com.usercreatedcontent.domain.data.markups.defaultPermissions
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.galrotra.galrotra.startSignedIn
import galrotra.xgps.XgpsActivity

/** Ann shares by link; Bob's app opens the link and shows what she shared on the received-share screen, where Bob keeps or removes it. */
@RunWith(RobolectricTestRunner::class)
class ReceiveSharedScreenTest {
    /**
     * Returns only the HTTP status code; a null json sends no body, as GET needs, and use closes
     * the response.
     */
    private fun call(server: AccountServer, token: String, method: String, path: String, json: String?) = OkHttpClient().newCall(
        Request.Builder().url(server.baseUrl + path).header("Authorization", "Bearer $token")
            .method(method, json?.toRequestBody("application/json".toMediaType())).build(),
    ).execute().use { it.code }

    /** Opens the link of share [id] from the launcher: it reaches Bob's running map screen [main]. */
    private fun openLink(main: MainActivity, id: String) {
        // Deep link naming the share through its share_id query parameter.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("galrotra://share?share_id=$id"))
        // assertSame requires that launching the link ends on the existing MainActivity instance
        // rather than a new one.
        assertSame("the running map screen", main, followStartedActivities(Robolectric.buildActivity(XgpsActivity::class.java, link).setup().get()))
    }

    /**
     * Ann (named) shares [entity] as [id]; Bob, on the map (started unless [running]), opens its link: the
     * received-share screen on Bob's main screen.
     */
    private fun openLink(server: AccountServer, entity: String, id: String = "share-1", running: MainActivity? = null): Pair<MainActivity, ComposeView> {
        // Gives the sharer a first and last name so the screen can show who sent the share; this
        // call's status is not checked.
        call(server, "t1", "PATCH", "v2/account", """{"first_name":"Ann","last_name":"Lee"}""")
        assertEquals(201, call(server, "t1", "POST", "v1/shares", """{"id":"$id","entities":[$entity],"link":{"role":"READER"}}"""))
        // With no running activity given, a new app is started signed in as "bob".
        val main = running ?: startSignedIn(server.baseUrl, "bob")
        openLink(main, id)
        // Without a flag server the link's two feature gates each wait out their timeout first (about 10 s in all)
        return main to waitFor("the received-share screen", 30_000) {
            main.supportFragmentManager.fragments.filterIsInstance<SharingReceiverDialogFragment>().firstOrNull()?.view as? ComposeView
        }
    }

    /**
     * composeTexts can throw while the composition is not ready, so runCatching turns that into
     * null and waitFor retries; containsAll ignores order and extra texts.
     */
    private fun shows(screen: ComposeView, vararg texts: String) = waitFor { runCatching { composeTexts(screen) }.getOrNull()?.takeIf { it.containsAll(texts.toList()) } }

    private fun tap(view: ComposeView, label: String) {
        fun find(n: SemanticsNode): SemanticsNode? =
            n.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true } ?: n.children.firstNotNullOfOrNull(::find)
        // Searches the unmerged tree, where the Text node is still separate from its clickable
        // parent; the ComposeView's first child is its compose root.
        var node = find((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)!!
        // Walks up from the text to the nearest ancestor with a click action, and the !! fails the
        // test if there is none.
        while (SemanticsActions.OnClick !in node.config) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The waypoints drawn on this screen's map (its waypoint source's GeoJSON). */
    private fun MainActivity.drawnWaypoints() = ((findViewById<ONXGenericMap>(R.id.map_view).map as ONXMapboxView).style
        ?.getStyleSource(MarkupType.WAYPOINT.getSourceKey().key) as? GeoJsonSource)?.data.orEmpty()

    /**
     * Returns Unit once no receiver fragment remains, and null until then.
     */
    private fun MainActivity.closesScreen() = waitFor { Unit.takeIf { supportFragmentManager.fragments.none { it is SharingReceiverDialogFragment } } }

    /** Ann's folder [folder] named [name], holding her waypoint [waypoint]. */
    private fun annFolder(server: AccountServer, folder: String = "folder-1", name: String = "Elk camp", waypoint: String = "wp-ann") {
        // The waypoint is created first, so add_entity below refers to a waypoint already on the
        // server.
        annWaypoint(server, waypoint)
        val created = """{"uuid":"$folder","name":"$name","type":"hunt","created_at":"2026-12-01T10:00:00Z","updated_at":"2026-12-01T10:00:00Z"}"""
        // Any 2xx status counts as success for these content-collection calls.
        assertTrue(call(server, "t1", "POST", "v1/content-collections/create_content_collection", created) in 200..299)
        val entity = """{"uuid":"$folder","entity":{"uuid":"$waypoint","type":"waypoint","inserted_at":"2026-12-01T10:00:00Z"}}"""
        assertTrue(call(server, "t1", "POST", "v1/content-collections/add_entity", entity) in 200..299)
    }

    @Test fun aFolderSharedByLinkIsShownKeptAndLeft() = AccountServer({ mapOf("access" to "bob", "t1" to "ann")[it] }).start().use { server ->
        annFolder(server)
        val (main, screen) = openLink(server, """{"type":"COLLECTION","uuid":"folder-1"}""")

        // The screen names the folder and its sender; the folder is already in Bob's content
        shows(screen, main.getString(R.string.share_receive_folder_message, "Elk camp"), main.getString(R.string.share_receive_from, "Ann Lee"))
        var kept: ContentCollection? = null
        // Read from the receiver's local repository before any keep or decline, showing that
        // opening the link already stored the folder.
        main.lifecycleScope.launch { kept = main.markupRepository.fetchCollection("folder-1").getOrNull() }
        assertEquals("Elk camp", waitFor { kept }.name)
        waitFor("its waypoint drawn") { Unit.takeIf { "wp-ann" in main.drawnWaypoints() } }

        // Removing it leaves the folder: Bob no longer reads it on the server, and its waypoint leaves the map
        tap(screen, main.getString(R.string.share_receive_decline))
        main.closesScreen()
        waitFor("its waypoint off the map") { Unit.takeIf { "wp-ann" !in main.drawnWaypoints() } }
        // Polls as the receiver ("access") until the server answers 404 for the folder, meaning
        // its access is gone.
        waitFor { Unit.takeIf { call(server, "access", "GET", "v1/content-collections/collection/folder-1", null) == 404 } }
    }

    /** Ann's waypoint [uuid] on the server, sent as the app's converters send it. */
    private fun annWaypoint(server: AccountServer, uuid: String = "wp-ann") {
        // One fixed instant serves as both creation and update time.
        val at = Instant.parse("2026-12-01T10:00:00Z")
        // A single-point waypoint, so all four bounds equal its coordinates.
        val waypoint = Waypoint(
            contentItemId = uuid, name = "Ann's stand", updatedAt = at, createdAt = at, isAheadOfServer = false, isOnServer = true,
            deleted = false, userId = "ann", notes = null, geometry = ONXPoint(45.5, -110.25), icon = "camp", waypointColor = null,
            radius = null, windSettings = null, permissions = defaultPermissions, hasBeenShared = false, isVisible = true,
            lastUpdatedOnServer = null, topLatitude = 45.5, bottomLatitude = 45.5, rightLongitude = -110.25, leftLongitude = -110.25,
        )
        // The interceptor adds the sharer's "t1" bearer token to every request of this client.
        val annClient = OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer t1").build()) }.build()
        val annApi = UserCreatedContentNetworkModule.providesMarkupsAPI(annClient, (server.baseUrl + "v1/").toHttpUrl())
        // toAPIMarkup followed by buildXGPSRequestBody is the app's own conversion, so the server
        // stores the waypoint in the form the app sends.
        runBlocking { assertEquals(201, annApi.saveWaypoint(waypoint.toAPIMarkup(null).buildXGPSRequestBody()).execute().code()) }
    }

    @Test fun aFolderKeptFromALinkComesWithItsWaypointAndItsOwner() = AccountServer({ mapOf("access" to "bob", "t1" to "ann")[it] }).start().use { server ->
        annFolder(server)
        val (main, screen) = openLink(server, """{"type":"COLLECTION","uuid":"folder-1"}""")

        tap(screen, main.getString(R.string.share_receive_keep))
        main.closesScreen()
        waitFor("its waypoint drawn") { Unit.takeIf { "wp-ann" in main.drawnWaypoints() } }
        // My content lists the folder with its waypoint, which is Ann's
        val navigation = main.supportFragmentManager.findFragmentById(R.id.bottom_navigation_container) as BottomNavigationFragment
        // Clicking the bottom navigation's content item opens the receiver's content list.
        navigation.binding!!.bottomNavigationNavMenu.findViewById<View>(R.id.bottom_nav_content).performClick()
        // Requires both the folder's name and the one-item count text, so a folder listed without
        // its waypoint does not pass.
        waitFor("the folder with its item") { findText(main, "Elk camp")?.takeIf { findText(main, main.resources.getQuantityString(R.plurals.my_content_folder_items, 1, 1)) != null } }
        var kept: ContentCollection? = null
        main.lifecycleScope.launch { kept = main.markupRepository.fetchCollection("folder-1").getOrNull() }
        assertEquals(listOf("wp-ann"), waitFor { kept }.entities.map { it.entityUUID })
        var waypoint: Markup? = null
        main.lifecycleScope.launch { waypoint = main.markupRepository.fetchMarkupForUUID("wp-ann").getOrNull() }
        // The kept waypoint keeps the sharer's name and the "ann" owner id.
        assertEquals("Ann's stand" to "ann", waitFor("the folder's waypoint") { waypoint }.let { it.name to it.userUUID })

        // On the same running screen, a wrong link is refused; then Ann's next folder link opens, and its waypoint is drawn once kept
        openLink(main, "share-none")
        // Without a flag server the link's feature gates wait out their timeout first (about 10 s in all)
        waitFor("the refusal", 30_000) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }.dismiss()
        // A second folder with its own ids, so its waypoint can be told apart on the map.
        annFolder(server, "folder-2", "Ridge", "wp-ann-2")
        // Passing main as the running activity skips a new start; only the screen, the pair's
        // second value, is used.
        val next = openLink(server, """{"type":"COLLECTION","uuid":"folder-2"}""", "share-2", main).second
        tap(next, main.getString(R.string.share_receive_keep))
        main.closesScreen()
        waitFor("the next folder's waypoint drawn") { Unit.takeIf { "wp-ann-2" in main.drawnWaypoints() } }
    }

    @Test fun aWaypointSharedByLinkIsListedAndRemovedFromTheReceiversContent() = AccountServer({ mapOf("access" to "bob", "t1" to "ann")[it] }).start().use { server ->
        annWaypoint(server)
        val (main, screen) = openLink(server, """{"type":"MARKUP","uuid":"wp-ann"}""")

        // Expects the one-item message, with quantity and format argument both 1, and the
        // waypoint's name.
        shows(screen, main.resources.getQuantityString(R.plurals.share_receive_items_message, 1, 1), "Ann's stand")
        waitFor("drawn on the map") { main.markupRepository.getVisibleMarkups().value.firstOrNull { it.uuid == "wp-ann" } }
        tap(screen, main.getString(R.string.share_receive_decline))
        main.closesScreen()
        // takeIf turns false into null, so waitFor keeps polling until the waypoint is gone.
        waitFor("off the map") { main.markupRepository.getVisibleMarkups().value.none { it.uuid == "wp-ann" }.takeIf { it } }
        var left: List<Markup>? = null
        // Each poll launches a new fetch and checks the result of an earlier one, so left holds
        // the latest finished fetch.
        waitFor {
            main.lifecycleScope.launch { left = main.markupRepository.fetchAllUndeletedMarkupsNoGeometry() }
            left?.takeIf { markups -> markups.none { it.uuid == "wp-ann" } }
        }
        // Ends the use block with Unit so the expression-bodied test stays void, as JUnit 4
        // requires; otherwise it would return the polled list.
        Unit
    }
}

/*
 * Checks that resolving a link share stores the shared waypoint in the receiver's content. The
 * sharing account ("t1") saves a waypoint through the app's markup converters and posts a link
 * share with that one MARKUP entity. The receiving app is then started signed in. The test calls
 * SharingViewModel.resolveShareEntity directly with both feature flags false, and checks that the
 * share is a MARKUP share listing the waypoint. It then checks that the local repository holds the
 * waypoint with the sender's name, notes and owner id.
 */
package com.galrotra.galrotra.sharing

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.galrotra.data.sharing.ShareType
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.sharing.domain.ReceivedShareInfo
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.galrotra.waitFor
import com.galrotra.markups.data.entity.Markup
import com.galrotra.network.di.UserCreatedContentNetworkModule
import com.galrotra.network.markups.converters.buildXGPSRequestBody
import com.galrotra.network.markups.converters.toAPIMarkup
import com.galrotra.stubserver.AccountServer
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.galrotra.galrotra.startSignedIn

/** Ann shares her waypoint by link; Bob's app receives the link's share and keeps the waypoint in his content. */
@RunWith(RobolectricTestRunner::class)
class ReceiveSharedWaypointTest {
    /**
     * Each client adds the given bearer token to every request, so one server serves both
     * accounts.
     */
    private fun client(token: String) = OkHttpClient.Builder()
        .addInterceptor { chain -> chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build()) }
        .build()

    /**
     * Token "access" resolves to "bob", the receiving app's account, and "t1" to "ann", the
     * sender.
     */
    @Test fun aWaypointSharedByLinkIsKeptByItsReceiver() = AccountServer({ mapOf("access" to "bob", "t1" to "ann")[it] }).start().use { server ->
        // Ann's waypoint on the server, sent as the app's converters send it, and her share link to it
        val at = Instant.parse("2026-12-01T10:00:00Z")
        // Notes are set so the kept copy's notes can be compared.
        val waypoint = Waypoint(
            contentItemId = "wp-ann", name = "Ann's stand", updatedAt = at, createdAt = at, isAheadOfServer = false, isOnServer = true,
            deleted = false, userId = "ann", notes = "east ridge", geometry = ONXPoint(45.5, -110.25), icon = "camp", waypointColor = null,
            radius = null, windSettings = null, permissions = defaultPermissions, hasBeenShared = false, isVisible = true,
            lastUpdatedOnServer = null, topLatitude = 45.5, bottomLatitude = 45.5, rightLongitude = -110.25, leftLongitude = -110.25,
        )
        val annApi = UserCreatedContentNetworkModule.providesMarkupsAPI(client("t1"), (server.baseUrl + "v1/").toHttpUrl())
        runBlocking { assertEquals(201, annApi.saveWaypoint(waypoint.toAPIMarkup(null).buildXGPSRequestBody()).execute().code()) }
        val share = """{"id":"share-1","entities":[{"type":"MARKUP","uuid":"wp-ann"}],"link":{"role":"READER"}}"""
        // The share is posted with raw OkHttp, and use closes the response after its 201 status is
        // asserted.
        client("t1").newCall(Request.Builder().url(server.baseUrl + "v1/shares").post(share.toRequestBody("application/json".toMediaType())).build())
            .execute().use { assertEquals(201, it.code) }

        // Bob's app opens the link
        val main = startSignedIn(server.baseUrl, "bob")
        // The link's share, received through the sharing view model the main screen's link handling uses
        val sharing = ViewModelProvider.create(main.viewModelStore, main.defaultViewModelProviderFactory, main.defaultViewModelCreationExtras)[SharingViewModel::class.java]
        var received: Result<ReceivedShareInfo>? = null
        // runCatching stores a failure as a Result, so waitFor still finishes and getOrThrow below
        // rethrows it on the test thread instead of inside lifecycleScope.
        main.lifecycleScope.launch { received = runCatching { sharing.resolveShareEntity("share-1", isShareAcceptRefactorEnabled = false, anyLocationSharingReceiveEnabled = false) } }
        val info = waitFor { received }.getOrThrow()
        // markups may be null, and orEmpty turns that into an empty list that fails the
        // comparison.
        assertEquals(ShareType.MARKUP to listOf("wp-ann"), info.shareType to info.markups.orEmpty().map { it.uuid })
        var kept: Markup? = null
        // Fetched only after resolveShareEntity has returned, so the repository read sees what
        // resolving stored.
        main.lifecycleScope.launch { kept = main.markupRepository.fetchMarkupForUUID("wp-ann").getOrNull() }
        // Kept as Ann's, its owner as the server serves it
        assertEquals(listOf("Ann's stand", "east ridge", "ann"), waitFor { kept }.let { listOf(it.name, it.notes, it.userUUID) })
    }
}

package com.galrotra.galrotra.routing

import com.galrotra.galrotra.composeTexts
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.waitFor
import com.galrotra.stubserver.AccountServer
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A route shared by link with a member who accepted it: its details card lists the member under "Shared with". */
@RunWith(RobolectricTestRunner::class)
class RouteCardSharedWithTest {
    private fun call(server: AccountServer, token: String, method: String, path: String, json: String) =
        OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl + path).header("Authorization", "Bearer $token")
                .method(method, json.toRequestBody("application/json".toMediaType())).build(),
        ).execute().use { check(it.isSuccessful) { "$method $path: HTTP ${it.code}" } }

    @Test fun theCardListsWhoTheRouteIsSharedWith() = AccountServer({ mapOf("access" to "user-1", "t2" to "bob")[it] }).start().use { server ->
        val main = startSignedIn(server.baseUrl)
        runBlocking { main.uccRouteRepository.upsertRoute(userRoute("Ridge climb", ridgeClimb, distance = 2224.0)) }

        call(server, "t2", "PATCH", "v2/account", """{"first_name":"Bob","last_name":"Lee"}""")
        call(server, "access", "POST", "v1/shares", """{"id":"share-1","entities":[{"type":"ROUTE","uuid":"route-1"}],"link":{"role":"READER"}}""")
        call(server, "t2", "POST", "v1/shares/share-1/grants", "{}")

        main.mainActivityViewModel.requestRouteDetail("route-1")
        val card = waitFor { main.supportFragmentManager.fragments.filterIsInstance<ViewRouteDetailsFragment>().firstOrNull()?.viewBinding }
        val texts = waitFor { composeTexts(card.routeDetailsActions).takeIf { "Shared with" in it } }
        assertEquals(texts.toString(), "Bob Lee", texts[texts.indexOf("Shared with") + 1])
    }
}

package com.galrotra.galrotra.sharing

import com.galrotra.stubserver.AccountServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Calls the account server's [path] as the user of [token]; fails unless it succeeds; returns the answer's body. */
internal fun call(server: AccountServer, token: String, method: String, path: String, json: String? = null): String =
    OkHttpClient().newCall(
        Request.Builder().url(server.baseUrl + path).header("Authorization", "Bearer $token")
            .method(method, json?.toRequestBody("application/json".toMediaType())).build(),
    ).execute().use { check(it.isSuccessful) { "$method $path: HTTP ${it.code}" }; it.body!!.string() }

/** The signed-in member (token "access") shares [entity] by link as share-1; Bob Lee (token "t2") accepts it. */
internal fun shareWithBob(server: AccountServer, entity: String) {
    call(server, "t2", "PATCH", "v2/account", """{"first_name":"Bob","last_name":"Lee"}""")
    call(server, "access", "POST", "v1/shares", """{"id":"share-1","entities":[$entity],"link":{"role":"READER"}}""")
    call(server, "t2", "POST", "v1/shares/share-1/grants", "{}")
}

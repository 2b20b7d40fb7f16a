/*
 * Classifies OkHttp requests by their subdomain under the vendor domain and rewrites them for
 * header authentication.
 */
package com.galrotra.identity.data.network.okhttp

import com.galrotra.core.network.http.Headers
import okhttp3.Request

private const val VENDOR_DOMAIN = "mapsvendor.example"

/**
 * Returns the part of the host before the vendor domain, ignoring case and one trailing dot, or
 * null for other hosts. For example, "Tiles.API.mapsvendor.example." gives "tiles.api", and the
 * bare domain gives "".
 */
private fun vendorSubdomain(host: String): String? {
    val normalized = host.lowercase().trimEnd('.')
    return when {
        normalized == VENDOR_DOMAIN -> ""
        normalized.endsWith(".$VENDOR_DOMAIN") -> normalized.removeSuffix(".$VENDOR_DOMAIN")
        else -> null
    }
}

fun Request.isApiRequest(): Boolean {
    val subdomain = vendorSubdomain(url.host) ?: return false
    // This is a substring test, so "tiles.api" counts as an api host, and one host can match
    // several of these checks.
    return subdomain.contains("api")
}

fun Request.isSearchRequest(): Boolean {
    val subdomain = vendorSubdomain(url.host) ?: return false
    return subdomain.contains("search1")
}

fun Request.isTileServerRequest(): Boolean {
    val subdomain = vendorSubdomain(url.host) ?: return false
    return subdomain.contains("tileserver")
}

fun Request.removeTokenQueryParam(): Request {
    val newUrl = url.newBuilder()
        .removeAllQueryParameters("token")
        .build()
    return newBuilder()
        .url(newUrl)
        .build()
}

fun Request.withAuthorization(token: String): Request {
    return newBuilder()
        .header("Authorization", Headers.bearerAuthorization(token))
        .build()
}

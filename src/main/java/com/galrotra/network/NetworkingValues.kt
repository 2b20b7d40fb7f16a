/*
 * Shared lenient JSON converter and helpers that build versioned API URLs.
 */
package com.galrotra.network

import kotlinx.serialization.json.Json

val JSON_CONVERTER = Json {
    ignoreUnknownKeys = true
    isLenient = true
}

fun getBaseUrl(apiVersion: String): String {
    return "https://api.{{environment}}.mapsapi.example/$apiVersion/"
}

/**
 * Appends content-collections/ to the versioned base URL, keeping the trailing slash.
 */
fun getContentCollectionsUrl(apiVersion: String): String {
    return "${getBaseUrl(apiVersion)}content-collections/"
}

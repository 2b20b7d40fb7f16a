package com.galrotra.galrotra.webview

/**
 * @param permalink The permalink id of the opened URL, or empty if there is none.
 * **/
data class ComposeWebviewDisplay(
    val additionalHeaders: Map<String, String>,
    val permalink: String,
    val headerId: String? = null
)

/*
 * Holds the connection state and optional webview content for a Stripe purchase screen.
 */
package com.galrotra.galrotra.purchase.ui.viewmodel

import com.galrotra.galrotra.webview.ComposeWebviewDisplay

data class StripePurchaseDisplay(
    val hasConnection: Boolean,
    val webviewDisplay: ComposeWebviewDisplay?
)

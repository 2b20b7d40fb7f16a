/*
 * Bundles what the elite benefits screen renders: title, connection state, header, brands,
 * webview, footer and visibility flags.
 */
package com.galrotra.galrotra.elitebenefits.ui

import com.galrotra.galrotra.webview.ComposeWebviewDisplay

data class EliteBenefitsDisplay(
    val title: Int,
    val hasConnection: Boolean,
    val shouldShowFooterButton: Boolean,
    val eliteBenefitsHeaderDisplay: HeaderContentDisplay,
    val eliteBenefitsBrandsDisplay: EliteBenefitsBrandsDisplay,
    val webviewDisplay: ComposeWebviewDisplay?,
    val eliteBenefitsFooterDisplay: EliteBenefitsFooterDisplay,
    val showHRT: Boolean,
)

package com.galrotra.galrotra.purchase.upsells.ui

/** What an upgrade modal says: its [title] and [body]. */
data class UpgradeModalDisplay(val title: String, val body: String)

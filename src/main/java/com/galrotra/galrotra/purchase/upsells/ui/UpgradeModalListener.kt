package com.galrotra.galrotra.purchase.upsells.ui

/** The answers of an upgrade modal: closed without upgrading, or go to the upgrade. */
interface UpgradeModalListener {
    fun dismissEvent()
    fun confirmEvent()
}

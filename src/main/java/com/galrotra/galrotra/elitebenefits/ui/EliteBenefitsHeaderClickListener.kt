package com.galrotra.galrotra.elitebenefits.ui

/** What the elite benefits header's Hunt Research Tool row does when tapped. */
interface EliteBenefitsHeaderClickListener {
    fun onHRTClicked()
}

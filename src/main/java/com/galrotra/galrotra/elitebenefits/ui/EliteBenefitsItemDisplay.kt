package com.galrotra.galrotra.elitebenefits.ui

/** One partner brand's benefit on the elite benefits screen. */
data class EliteBenefitsItemDisplay(
    val title: String,
    val body: String,
)

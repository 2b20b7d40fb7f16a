/*
 * Carries the footer's only state, the elite membership flag.
 */
package com.galrotra.galrotra.elitebenefits.ui

data class EliteBenefitsFooterDisplay(
    val isEliteMember: Boolean,
)

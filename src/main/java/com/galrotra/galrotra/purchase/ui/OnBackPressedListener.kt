package com.galrotra.galrotra.purchase.ui

/** A screen inside the purchase or referral activity that acts on back before its activity does. */
interface OnBackPressedListener {
    fun onBackPressed()
}

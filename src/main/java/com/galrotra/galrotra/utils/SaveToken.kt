package com.galrotra.galrotra.utils

import android.content.Context
import androidx.preference.PreferenceManager

private const val PREF_PURCHASE_TOKEN = "pref_purchase_token"

/** Keeps the token the app's server gave for a purchase it accepted. */
fun Context.saveToken(token: String) {
    PreferenceManager.getDefaultSharedPreferences(this).edit().putString(PREF_PURCHASE_TOKEN, token).apply()
}

// Stand-in for com.braze.support.StringUtils of the Braze Android SDK (not served here): the one
// string helper the app calls.
@file:JvmName("StringUtils")

package com.braze.support

/** Null for a null, empty or blank string; otherwise the string itself. */
fun String?.emptyToNull(): String? = this?.takeIf { it.isNotBlank() }

/*
 * Lazily built lookups from a State abbreviation, and from a full name lowercased with
 * Locale.ROOT.
 */
package com.galrotra.galrotra.utils

import java.util.Locale

val abbrvToState by lazy { State.entries.associateBy { it.abbrv } }
val fullNameToState by lazy { State.entries.associateBy { it.full.lowercase(Locale.ROOT) } }

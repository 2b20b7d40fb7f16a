package com.galrotra.common.utils

/** Runs [block] with both values when neither is null; otherwise returns null. */
inline fun <A : Any, B : Any, R> executeIfAllNonNullOrNull(a: A?, b: B?, block: (A, B) -> R): R? =
    if (a != null && b != null) block(a, b) else null

/** Runs [block] with all three values when none is null; otherwise returns null. */
inline fun <A : Any, B : Any, C : Any, R> executeIfAllNonNullOrNull(a: A?, b: B?, c: C?, block: (A, B, C) -> R): R? =
    if (a != null && b != null && c != null) block(a, b, c) else null

package com.galrotra.galrotra.deeplinking

/**
 * Query parameter names of share links may vary:
 * share_id, shareId, etc. This function extracts the name used in the actual link
 */
internal fun extractShareIdParamName(queryParameterNames: Set<String>?): String {
    // Only the suffix ignores case; returns an empty name when nothing matches.
    return queryParameterNames?.firstOrNull {
        it.startsWith("share") && it.endsWith("id", ignoreCase = true)
    }.orEmpty()
}

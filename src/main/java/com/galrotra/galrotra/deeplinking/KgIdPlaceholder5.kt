package com.galrotra.galrotra.deeplinking

/**
 * Always returns null, so no id can come from this function.
 */
private suspend fun kgIdPlaceholder5(): String? = null

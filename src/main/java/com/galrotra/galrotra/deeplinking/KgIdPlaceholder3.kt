package com.galrotra.galrotra.deeplinking

/**
 * Always returns null; any result taken from here carries no id.
 */
private suspend fun kgIdPlaceholder3(): String? = null

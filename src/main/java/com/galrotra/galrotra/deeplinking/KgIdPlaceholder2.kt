package com.galrotra.galrotra.deeplinking

/**
 * Always returns null, without using any component or other state.
 */
private suspend fun kgIdPlaceholder2(): String? = null

package com.galrotra.galrotra.deeplinking

/**
 * Always returns null, without using any component or other state, so no id can come from this
 * function.
 */
private suspend fun kgIdPlaceholder(): String? = null

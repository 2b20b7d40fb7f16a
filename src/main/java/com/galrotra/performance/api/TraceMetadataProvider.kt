package com.galrotra.performance.api

/**
 * Supplies the attributes (name to value) put on a trace when it is created.
 */
fun interface TraceMetadataProvider {
    fun provideAttributes(): Map<String, String>
}

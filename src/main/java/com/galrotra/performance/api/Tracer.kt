/*
 * Abstracts performance tracing over Firebase Performance Trace objects, letting callers start,
 * annotate and stop traces by a name with string key-value attributes.
 */
package com.galrotra.performance.api

import com.google.firebase.perf.metrics.Trace

interface Tracer {
    fun newTrace(
        traceName: String,
        metadataProvider: TraceMetadataProvider? = null,
    ): Trace

    fun startNewTrace(
        name: String,
        traceName: String,
        vararg attribute: Pair<String, String?>,
    )

    fun stopTrace(
        name: String,
        vararg attribute: Pair<String, String?>,
    )

    fun addAttributes(
        name: String,
        vararg attribute: Pair<String, String?>,
    )
}

package galrotra.layermanagementservice.api.performance

import com.google.firebase.perf.metrics.Trace

/** Tags the trace with where map layers come from ("lms" or "legacy", see LmsClient.layerSourceAttribute). */
fun Trace.applyLayersSourceAttribute(layersSource: String): Trace = apply {
    putAttribute("layers_source", layersSource)
}

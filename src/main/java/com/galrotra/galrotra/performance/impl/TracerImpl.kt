package com.galrotra.galrotra.performance.impl

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.performance.api.TraceAttribute
import com.galrotra.performance.api.TraceMetadataProvider
import com.galrotra.performance.api.Tracer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

class TracerImpl(
    private val userRepository: UserRepository,
    scope: CoroutineScope,
    dispatcher: CoroutineDispatcher
) : Tracer {

    // Maintain a mapping between a trace name and its started Trace
    private val traceMap = ConcurrentHashMap<String, Trace>()
    @Volatile
    private var userId: String? = null

    /**
     * userId is set once, from the first emitted user with a non-blank id. Traces created before
     * then carry no user attribute.
     */
    init {
        scope.launch(dispatcher) {
            userRepository.currentUserFlow.first {
                it?.userId.isNullOrBlank().not()
            }?.let {
                userId = it.userId
            }
        }
    }

    private fun addUserId(trace: Trace) {
        userId?.let { userId ->  trace.putAttribute(TraceAttribute.UserUUID.key, userId) }
    }

    /**
     * name is the map key and traceName is the Firebase trace name, so several keys may share one
     * traceName.
     */
    override fun startNewTrace(name: String, traceName: String, vararg attribute: Pair<String, String?>) {
        // Create a new trace using FirebasePerformance and start it immediately
        val trace = FirebasePerformance.getInstance().newTrace(traceName)

        // Add each attribute to the Trace before start()
        for (pair in attribute) {
            pair.second?.let { trace.putAttribute(pair.first, it) }
        }

        // Save the trace object in a map under the unique name provided
        traceMap[name] = trace

        addUserId(trace)

        // Start the trace
        trace.start()
    }

    override fun addAttributes(name: String, vararg attribute: Pair<String, String?>) {
        // If the trace does not exist, do nothing
        val trace = traceMap[name] ?: return

        // Add each attribute to the Trace.
        for (pair in attribute) {
            pair.second?.let { trace.putAttribute(pair.first, it) }
        }
    }

    override fun stopTrace(name: String, vararg attribute: Pair<String, String?>) {
        // Retrieve the trace for this name. If it doesn't exist, do nothing
        val trace = traceMap[name] ?: return

        // Remove it from our map
        traceMap.remove(name)

        // Added again here so a trace started before userId was known still gets it.
        addUserId(trace)

        // Add each attribute to the Trace.
        for (pair in attribute) {
            pair.second?.let { trace.putAttribute(pair.first, it) }
        }

        // Stop the trace
        trace.stop()
    }

    /**
     * This trace is neither started nor kept in traceMap, so the caller starts and stops it.
     */
    override fun newTrace(traceName: String, metadataProvider: TraceMetadataProvider?): Trace {
        val trace = FirebasePerformance.getInstance().newTrace(traceName)
        addUserId(trace)
        metadataProvider?.provideAttributes()?.forEach{ trace.putAttribute(it.key, it.value) }
        return trace
    }
}

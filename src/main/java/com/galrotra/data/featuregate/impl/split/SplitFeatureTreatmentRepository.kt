/*
 * Keeps one Split client for the latest configuration that configFlow emits, destroying and
 * rebuilding it on each emission, and tracks that client's readiness in clientState. Each fetch
 * suspends until a client is present and its status passes the given check, or until the timeout
 * ends. It then evaluates on ioDispatcher and turns a missing client or a "control" answer into
 * the default or null value. Every client event except a timeout updates planUpdatedAt, which is
 * exposed as treatmentPlanUpdatedAt so callers can evaluate again.
 */
package com.galrotra.data.featuregate.impl.split

import com.galrotra.data.featuregate.FeatureGateConfiguration
import com.galrotra.data.featuregate.FeatureTreatment
import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.data.featuregate.impl.utils.toTruthyBoolean
import io.split.android.client.SplitClient
import io.split.android.client.events.SplitEvent
import io.split.android.client.events.SplitEventTask
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

/**
 * Split-backed treatments. A new client is built for every distinct configuration; treatments wait
 * for that client's readiness (through the status checks) and fall back when Split answers "control".
 */
class SplitFeatureTreatmentRepository(
    private val splitClientProvider: SplitClientProvider,
    configFlow: Flow<FeatureGateConfiguration>,
    private val ioDispatcher: CoroutineDispatcher,
    coroutineScope: CoroutineScope,
) : FeatureTreatmentRepository {

    /**
     * These mirror the four Split events registered in startClient; NOT_READY is set each time a
     * client is built.
     */
    enum class FeatureGateClientStatus { NOT_READY, READY_FROM_CACHE, READY, TIMED_OUT, UPDATED }

    /**
     * The client and its status change together as one value, so a status is never read against
     * another client.
     */
    private class ClientState(val client: SplitClient?, val status: FeatureGateClientStatus)

    private val clientState = MutableStateFlow(ClientState(null, FeatureGateClientStatus.NOT_READY))
    /**
     * Stays at 0 until the first client event other than a timeout arrives.
     */
    private val planUpdatedAt = MutableStateFlow(0L)

    override val treatmentPlanUpdatedAt: Flow<Long> = planUpdatedAt.asStateFlow()

    init {
        /**
         * Collection lasts as long as coroutineScope does; each emitted configuration replaces the
         * current client in turn.
         */
        coroutineScope.launch(ioDispatcher) {
            configFlow.collect { config ->
                // A client that can't be built leaves the gates unevaluated (their defaults apply).
                runCatching { startClient(config) }.onFailure { Timber.e(it, "Feature gate client not started") }
            }
        }
    }

    private fun startClient(config: FeatureGateConfiguration) {
        // The previous client is destroyed before its replacement is built.
        clientState.value.client?.destroy()
        val client = splitClientProvider.buildSplitClient(config.splitKey, config.userKey)
        client.setAttributes(config.splitAttributes)
        // The new client starts as NOT_READY, so waiters see a fresh status that its own events
        // then advance.
        clientState.value = ClientState(client, FeatureGateClientStatus.NOT_READY)
        listOf(
            SplitEvent.SDK_READY_FROM_CACHE to FeatureGateClientStatus.READY_FROM_CACHE,
            SplitEvent.SDK_READY to FeatureGateClientStatus.READY,
            SplitEvent.SDK_READY_TIMED_OUT to FeatureGateClientStatus.TIMED_OUT,
            SplitEvent.SDK_UPDATE to FeatureGateClientStatus.UPDATED,
        ).forEach { (event, status) ->
            client.on(event, object : SplitEventTask() {
                override fun onPostExecution(client: SplitClient) {
                    // Events of a replaced client are ignored.
                    do {
                        // Compare-and-set loop: if another event changed the state between the
                        // read and the write, it reads again. If the current client is no longer
                        // this one, it returns without writing.
                        val current = clientState.value
                        if (current.client !== client) return
                    } while (!clientState.compareAndSet(current, ClientState(client, status)))
                    // A timeout brings no new plan, so callers are not told to evaluate again.
                    if (status != FeatureGateClientStatus.TIMED_OUT) {
                        planUpdatedAt.value = System.currentTimeMillis()
                    }
                }
            })
        }
    }

    /** The client once [statusCheck] accepts its status, or null when [timeout] passes first. */
    private suspend fun awaitClient(
        timeout: Duration,
        statusCheck: suspend (FeatureGateClientStatus) -> Boolean,
    ): SplitClient? = withTimeoutOrNull(timeout) {
        // first checks the current StateFlow value at once, then each later value; a timeout gives
        // null instead of a client.
        clientState.first { it.client != null && statusCheck(it.status) }.client
    }

    /** Split's treatment and config, or null when the client isn't there or answers "control". */
    private suspend fun evaluate(
        key: String,
        timeout: Duration,
        featureGateAttributes: Map<String, Any?>,
        statusCheck: suspend (FeatureGateClientStatus) -> Boolean,
    ): Pair<String, String?>? {
        val client = awaitClient(timeout, statusCheck) ?: return null
        // Null-valued attributes are dropped before the call, e.g. {"a" to 1, "b" to null} becomes
        // {"a" to 1}.
        val attributes: Map<String, Any> = featureGateAttributes.filterValues { it != null }.mapValues { it.value!! }
        val result = withContext(ioDispatcher) { client.getTreatmentWithConfig(key, attributes) }
        val treatment = result?.treatment()
        // Null both when Split gives no result and when it answers "control"; the callers below
        // treat the two cases the same.
        return if (treatment == null || treatment == CONTROL_TREATMENT) null else treatment to result.config()
    }

    override suspend fun fetchAndAwaitTreatment(
        key: String,
        defaultValue: Boolean,
        timeout: Duration,
        featureGateAttributes: Map<String, Any?>,
    ): FeatureTreatment<Boolean> {
        val result = evaluate(key, timeout, featureGateAttributes, FetchAndAwaitTreatmentStatusCheck())
        // When evaluate gives nothing, defaultValue is used and the config is null.
        return FeatureTreatment(result?.first?.toTruthyBoolean() ?: defaultValue, result?.second)
    }

    override suspend fun fetchAndAwaitTreatmentBoolean(
        key: String,
        timeout: Duration,
        featureGateAttributes: Map<String, Any?>,
    ): FeatureTreatment<Boolean?> {
        // With no default, the value is null whenever the gate could not be evaluated.
        val result = evaluate(key, timeout, featureGateAttributes, FetchAndAwaitTreatmentUntilReadyStatusCheck())
        return FeatureTreatment(result?.first?.toTruthyBoolean(), result?.second)
    }

    override suspend fun fetchAndAwaitTreatmentWithConfig(
        key: String,
        timeout: Duration,
        featureGateAttributes: Map<String, Any?>,
    ): FeatureTreatment<String?> {
        val result = evaluate(key, timeout, featureGateAttributes, FetchAndAwaitTreatmentWithConfigStatusCheck())
        // The raw treatment name goes out unconverted, together with its config.
        return FeatureTreatment(result?.first, result?.second)
    }

    private companion object {
        const val CONTROL_TREATMENT = "control"
    }
}

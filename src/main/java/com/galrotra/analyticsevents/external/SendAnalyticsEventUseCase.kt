package com.galrotra.analyticsevents.external

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Sends an event to every registered recorder without suspending the caller: recording runs on a
 * background scope of its own, so a failing recorder never reaches the caller.
 */
@Singleton
class SendAnalyticsEventUseCase @Inject constructor(
    recorders: Set<@JvmSuppressWildcards AnalyticsRecorder>,
) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    init {
        // The app's recorders (AnalyticsRecordersModule) join Analytics once, with this singleton.
        Analytics.addRecorders(recorders)
    }

    operator fun invoke(event: AnalyticsEvent) {
        scope.launch { Analytics.record(event) }
    }
}

/*
 * Tracks overlapping loads with a counter and shows the indicator only once a load has lasted
 * three seconds, sending one analytics event with the first load's origin. Counter, origin and job
 * changes on the start and stop paths run under one mutex. A collector started at construction
 * restarts a fail-safe timer on each visibility change, forcing a stop if the indicator stays
 * visible for failSafeDelay.
 */
package com.galrotra.galrotra.loadingIndicator

import com.galrotra.analyticsevents.external.LoadingIndicatorViewed
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class LoadingIndicatorService(
    private val scope: CoroutineScope,
    private val send: SendAnalyticsEventUseCase,
    private val failSafeDelay: Long
) {
    /**
     * Set true only by the debounce job and set false by stopLoadingInternal; this is the flow the
     * UI observes.
     */
    private val _indicatorVisible = MutableStateFlow(false) // debounced
    val indicatorVisible: StateFlow<Boolean> = _indicatorVisible.asStateFlow()

    private var job: Job? = null
    private val _isLoading = MutableStateFlow(false) // immediate
    private val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    /**
     * Starts minus stops; every path through stopLoadingInternal sets it back to zero, so it never
     * stays below zero.
     */
    private var loadCount = 0
    private var failSafeJob: Job? = null
    private val loadingServiceMutex = Mutex()
    private var currentOrigin: LoadingOrigin? = null

    init {
        // Hide the indicator if it stays visible longer than the fail-safe delay
        scope.launch {
            indicatorVisible.collect { visible ->
                failSafeJob?.cancel()
                failSafeJob = null
                if (visible) {
                    failSafeJob = scope.launch {
                        delay(failSafeDelay)
                        if (indicatorVisible.value) {
                            stopLoading()
                        }
                    }
                }
            }
        }
    }

    suspend fun loadingStarted(loadOrigin: LoadingOrigin? = null) {
        loadingServiceMutex.withLock {
            loadCount++
            // only debounce the first load
            if (job == null) {
                currentOrigin = loadOrigin
                _isLoading.value = true
                job = scope.launch {
                    // A stop within 3000 ms cancels this job, so a short load never shows the
                    // indicator.
                    delay(3000)
                    if (_isLoading.value) {
                        _indicatorVisible.value = true
                        currentOrigin?.let { origin ->
                            send(
                                LoadingIndicatorViewed(
                                    origin.origin,
                                )
                            )
                        }
                        // Clearing the origin limits the event to one per showing.
                        currentOrigin = null
                    }
                }
            }
        }
    }

    suspend fun loadingStopped() {
        loadingServiceMutex.withLock {
            loadCount--
            if (loadCount <= 0) {
                stopLoadingInternal()
            }
        }
    }

    /**
     * The fail-safe timer calls this non-suspending entry, which launches on scope and takes the
     * mutex before stopping.
     */
    fun stopLoading() {
        scope.launch {
            loadingServiceMutex.withLock {
                stopLoadingInternal()
            }
        }
    }

    /**
     * Callers must hold loadingServiceMutex; the flows are written on the main dispatcher, at once
     * if already there.
     */
    suspend fun stopLoadingInternal() {
        job?.cancel()
        job = null
        loadCount = 0
        withContext(Dispatchers.Main.immediate) {
            _isLoading.value = false
            _indicatorVisible.value = false
        }
    }

    companion object
}

package com.galrotra.core.supergraph

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Configuration for [SavedQueryScheduler]
 */
data class SavedQuerySchedulerConfig(
    /** How often the scheduler checks whether any persisted queries need refreshing. */
    val refreshCheckInterval: Duration = 3.toDuration(DurationUnit.HOURS),
    /** Maximum retries for a failed refresh before giving up. */
    val maxRetries: Int = 3,
    /** Initial backoff delay before the first retry. */
    val initialRetryDelay: Duration = 30.toDuration(DurationUnit.SECONDS),
    /** Multiplier applied to the delay after each failed retry. */
    val retryBackoffMultiplier: Double = 2.0,
)

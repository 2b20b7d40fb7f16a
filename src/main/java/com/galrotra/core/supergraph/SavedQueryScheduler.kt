package com.galrotra.core.supergraph

/** Scheduling abstraction for saved query execution. */
interface SavedQueryScheduler {
    /** Registers periodic execution across all saved queries. */
    fun schedulePeriodicExecution()
    /** Triggers an immediate one-shot execution for a single saved query. */
    fun scheduleExecution(queryId: String)
    /** Triggers an immediate one-shot execution for multiple saved queries. */
    fun scheduleExecution(queryIds: List<String>)
    /** Cancels any pending execution for the given query ID. */
    fun cancelExecution(queryId: String)
}

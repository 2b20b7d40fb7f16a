package com.galrotra.common.utils

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.withTimeoutOrNull

/** This flow's values until [timeoutMillis] have passed; then it completes. */
fun <T> Flow<T>.takeUntilTimeout(timeoutMillis: Long): Flow<T> = channelFlow {
    withTimeoutOrNull(timeoutMillis) { collect { send(it) } }
}

/** The latest value once no newer one has come for [quietMillis]. */
@OptIn(FlowPreview::class)
fun <T> Flow<T>.debounceUntilQuiescent(quietMillis: Long): Flow<T> = debounce(quietMillis)

fun <T> Flow<T>.debounceUntilQuiescent(quietMillis: Int): Flow<T> = debounceUntilQuiescent(quietMillis.toLong())

/** Only the values that satisfy [predicate]. */
fun <T> Flow<T>.waitFor(predicate: (T) -> Boolean): Flow<T> = filter(predicate)

package com.galrotra.map.utils

/**
 * Dequeues and applies the specified [block] for each element in this queue until the queue is empty.
 * WARNING: This will clear the entire queue.
 */
fun <T> ArrayDeque<T>.dequeueForEach(block: T.() -> Unit) {
    while (true) {
        // Elements added by block are also dequeued before this returns.
        val element = removeFirstOrNull() ?: break
        element.block()
    }
}

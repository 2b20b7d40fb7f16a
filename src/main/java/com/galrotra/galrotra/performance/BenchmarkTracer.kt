package com.galrotra.galrotra.performance

import java.util.concurrent.atomic.AtomicInteger

/**
 * This is a simple, no‑op tracer.
 */
object BenchmarkTracer {
    private val next = AtomicInteger(1)
    private val cookieTL: ThreadLocal<Int> = ThreadLocal.withInitial { 0 }

    /**
     * Does nothing, so begin and end calls need no pairing.
     */
    fun beginTTFML() {
        // no‑op
    }

    fun endTTFML() {
        // no‑op
    }
}

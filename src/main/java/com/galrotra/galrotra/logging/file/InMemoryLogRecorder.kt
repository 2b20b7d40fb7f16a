/*
 * Keeps a bounded list of formatted log lines for a single tag and publishes it through linesFlow.
 * recordMessage drops any message whose tag differs from the constructor tag. For the rest it
 * builds one text line, then swaps in a new list under the lock. clear empties the list under the
 * same lock. Every update assigns a new list rather than editing the current one, so collectors
 * receive each state as a separate value.
 */
package com.galrotra.galrotra.logging.file

import com.galrotra.core.log.Log
import com.galrotra.core.log.LogRecorder
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A LogRecorder that stores the most recent log messages in memory.
 * Filters by tag and exposes a StateFlow of recent logs.
 */
class InMemoryLogRecorder(
    private val tag: String,
    private val maxLines: Int,
) : LogRecorder {

    /**
     * Serialises the read-then-assign of _linesFlow.value so two concurrent recordMessage calls
     * cannot both read the same old list and lose a line.
     */
    private val lock = Any()
    private val _linesFlow = MutableStateFlow<List<String>>(emptyList())
    val linesFlow: StateFlow<List<String>> = _linesFlow.asStateFlow()

    init {
        // The window must hold at least one line; zero or negative values throw
        // IllegalArgumentException at construction.
        require(maxLines > 0) { "maxLines must be positive, was $maxLines" }
    }

    override val minimumPriority: Log.Priority = Log.Priority.VERBOSE

    override fun recordMessage(
        priority: Log.Priority,
        message: String,
        throwable: Throwable?,
        metadata: Map<String, Any>?,
        tag: String?
    ) {
        // Only log messages matching our tag
        if (tag != this.tag) return
        // Instant.toString gives an ISO-8601 UTC text, taken when the message is recorded.
        val timestamp = Instant.now().toString()
        val priorityName = priority.name
        val priorityEmoji = priorityEmoji(priority)
        val sb = StringBuilder()
        sb.append("$priorityEmoji $timestamp [$priorityName] $message")
        throwable?.let {
            // Keeps only the exception's simple class name and message, with no stack trace; a
            // null message becomes an empty string.
            sb.append(" | Exception: ${it::class.simpleName}: ${it.message ?: ""}")
        }
        synchronized(lock) {
            val current = _linesFlow.value
            // With maxLines 3 and lines [a, b, c], adding d drops a and yields [b, c, d], so the
            // size never grows past maxLines.
            val maxed = if (current.size >= maxLines) {
                current.drop(1) + sb.toString()
            } else {
                current + sb.toString()
            }
            _linesFlow.value = maxed
        }
    }

    private fun priorityEmoji(priority: Log.Priority): String = when (priority) {
        Log.Priority.ERROR -> "🔴"
        Log.Priority.WARNING -> "🟡"
        Log.Priority.INFO -> "🟢"
        Log.Priority.DEBUG -> "🔵"
        Log.Priority.VERBOSE -> "⚪"
    }

    /**
     * Clear all stored log messages.
     */
    fun clear() {
        synchronized(lock) {
            _linesFlow.value = emptyList()
        }
    }
}

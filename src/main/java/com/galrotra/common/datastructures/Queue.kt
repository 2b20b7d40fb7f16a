/*
 * Uses the caller's list, uncopied, as a first-in-first-out queue; dequeue takes the front item or
 * returns null when empty.
 */
package com.galrotra.common.datastructures

class Queue<T>(
    list: MutableList<T>
) {
    var items: MutableList<T> = list

    fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    override fun toString(): String {
        return items.toString()
    }

    fun dequeue(): T? {
        if (isEmpty()) {
            return null
        }
        return items.removeAt(0)
    }
}

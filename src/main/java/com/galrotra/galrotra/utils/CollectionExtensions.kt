package com.galrotra.galrotra.utils

fun <T> List<T>.equalsIgnoreOrder(other: List<T>) =
    size == other.size && toSet() == other.toSet()

/** True when this collection holds at least one element of [other]. */
fun <T> Iterable<T>.containsAny(other: Iterable<T>): Boolean {
    val wanted = other.toSet()
    return any { it in wanted }
}

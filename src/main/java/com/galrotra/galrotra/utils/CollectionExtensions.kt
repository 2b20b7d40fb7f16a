package com.galrotra.galrotra.utils

fun <T> List<T>.equalsIgnoreOrder(other: List<T>) =
    size == other.size && toSet() == other.toSet()

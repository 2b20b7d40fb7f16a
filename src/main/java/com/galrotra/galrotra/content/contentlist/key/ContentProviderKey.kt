package com.galrotra.galrotra.content.contentlist.key

/** The name a content provider is known by in a content list (its rows carry it, events are routed by it). */
typealias ContentProviderKey = String

fun ContentProviderKey(name: String): ContentProviderKey = name

/*
 * Wraps the raw string id in a distinct type at no boxing cost.
 */
package com.galrotra.fish

@JvmInline
value class FishingAreaId(val value: String)

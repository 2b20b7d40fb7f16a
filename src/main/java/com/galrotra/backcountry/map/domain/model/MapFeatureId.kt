/*
 * Wraps a feature identifier string in its own type, stored inline as a String.
 */
package com.galrotra.backcountry.map.domain.model

@JvmInline
value class MapFeatureId(val value: String)

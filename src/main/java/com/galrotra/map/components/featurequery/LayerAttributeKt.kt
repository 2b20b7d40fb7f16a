package com.galrotra.map.components.featurequery

/**
 * First attribute named exactly "Name", or null when none matches.
 */
val List<LayerAttribute>.nameAttribute: String?
    get() = this.find { it.displayName == "Name" }?.displayValue

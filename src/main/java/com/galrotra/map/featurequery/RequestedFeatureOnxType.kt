/*
 * Reads a feature's type from the first present of four properties, otherwise null.
 */
package com.galrotra.map.featurequery

val RequestedFeature.onxType: String?
    get() = feature.getStringProperty("data:onx:type") ?: feature.getStringProperty("data:onx_type") ?: feature.getStringProperty("data:type")
        ?: feature.getStringProperty("markupType")

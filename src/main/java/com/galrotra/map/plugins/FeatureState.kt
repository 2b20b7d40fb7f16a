/*
 * Sealed parcelable base for per-feature state, keyed by source, optional source layer and feature
 * id.
 */
package com.galrotra.map.plugins

import android.os.Parcelable

sealed class FeatureState constructor() : Parcelable {
    abstract val sourceId: String
    abstract val sourceLayerId: String?
    abstract val featureId: String
}

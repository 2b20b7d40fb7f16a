/*
 * Parcelize generates the Parcelable code for this state, which records whether one feature is
 * filtered.
 */
package com.galrotra.map.plugins

import kotlinx.parcelize.Parcelize

@Parcelize
data class FilteredState(
    override val sourceId: String,
    override val sourceLayerId: String?,
    override val featureId: String,
    val filtered: Boolean) : FeatureState()

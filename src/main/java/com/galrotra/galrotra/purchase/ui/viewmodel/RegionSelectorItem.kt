/*
 * Holds one row of a region selector: a collection, mutable selection and divider flags, and an
 * optional detail text id.
 */
package com.galrotra.galrotra.purchase.ui.viewmodel

import com.galrotra.galrotra.layers.data.CollectionModel

data class RegionSelectorItem(
    val collectionModel: CollectionModel,
    var isSelected: Boolean,
    var showDivider: Boolean,
    val detailTextId: Int?
)

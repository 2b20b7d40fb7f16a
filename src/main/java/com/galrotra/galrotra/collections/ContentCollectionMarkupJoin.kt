/*
 * Mutable row joining a collection uuid to an entity uuid, with a type string, a server flag and
 * added and removed dates.
 */
package com.galrotra.galrotra.collections

import java.util.Date

@Deprecated("Deprecated model")
data class ContentCollectionMarkupJoin(
    var contentCollectionUUID: String,
    var entityUUID: String,
    var type: String,
    var isOnServer: Boolean,
    var addedAt: Date,
    var removedAt: Date?
) {
    // No-argument constructor with empty defaults
    @Suppress("unused")
    constructor() : this("", "", "", false, Date(), null)
}

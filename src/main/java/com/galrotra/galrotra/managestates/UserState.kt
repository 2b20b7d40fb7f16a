/*
 * Mutable pair of a user UUID string and an optional CollectionModel.
 */
package com.galrotra.galrotra.managestates

import com.galrotra.galrotra.layers.data.CollectionModel

data class UserState(
    var userUUID: String = "",
    var state: CollectionModel? = null
)

package com.galrotra.data.sharing

/** An entity a share holds, by [uuid] and [type]. */
data class SharedEntity(
    val uuid: String,
    val type: SharedEntityType,
) {
    val identifier: String get() = uuid
}

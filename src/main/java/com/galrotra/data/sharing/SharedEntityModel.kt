package com.galrotra.data.sharing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One entity of a share as the sharing API sends and answers it: its uuid and kind. */
@Serializable
data class SharedEntityModel(
    @SerialName("uuid") val uuid: String,
    @SerialName("type") val type: SharedEntityType,
) {
    val identifier: String get() = uuid
}

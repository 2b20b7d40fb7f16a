/*
 * Data shape for an account owner as sent by the backend, mapping its snake_case JSON keys onto
 * Kotlin properties with empty-string defaults.
 */
package com.galrotra.network.markups.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class APIOwner(
    @SerialName("account_id")
    var uuid : String = "",
    @SerialName("first_name")
    var firstName : String? = "",
    @SerialName("last_name")
    var lastName : String? = "",
    @SerialName("photo_url")
    var photoURL : String = ""
)

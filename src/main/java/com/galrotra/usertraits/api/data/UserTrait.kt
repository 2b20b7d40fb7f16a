/*
 * One user trait: a required id, with every other field nullable.
 */
package com.galrotra.usertraits.api.data

data class UserTrait(
    val id: String,
    val key: String?,
    val description: String?,
    val type: String?,
    val subtype: String?,
    val value: String?,
)

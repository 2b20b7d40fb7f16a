/*
 * Groups an app flavor with its traits and categories, each nullable.
 */
package com.galrotra.usertraits.api.data

data class UserTraitSummary(
    val app: AppFlavor?,
    val traits: List<UserTrait>?,
    val categories: List<String>?
)

package com.galrotra.galrotra.layers.simple

import kotlinx.serialization.Serializable

/** The stored layer choices and whose they are (user id, subscription type at save time). */
@Serializable
data class LayerPreferenceData(
    val userId: String? = null,
    val subscriptionType: String? = null,
    val layerPreferences: Map<String, Boolean> = emptyMap(),
)

/** This data when it was saved for [userId]; null for another user. */
fun LayerPreferenceData.takeIfUsersMatch(userId: String?): LayerPreferenceData? = takeIf { it.userId == userId }

/** This data when it was saved under [subscriptionType]; null after the subscription changed. */
fun LayerPreferenceData.takeIfSubscriptionsMatch(subscriptionType: String?): LayerPreferenceData? =
    takeIf { it.subscriptionType == subscriptionType }

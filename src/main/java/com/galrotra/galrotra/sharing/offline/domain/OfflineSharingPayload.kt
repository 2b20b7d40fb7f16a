package com.galrotra.galrotra.sharing.offline.domain

/**
 * A share as sent to a nearby device: who sends it and the content, each item as its kind and its
 * JSON (markups in the account API's form, routes as their stored form, folders by id).
 */
data class OfflineSharingPayload(
    val senderId: String,
    val senderName: String,
    val items: List<Item>,
) {
    data class Item(val type: String, val json: String)
}

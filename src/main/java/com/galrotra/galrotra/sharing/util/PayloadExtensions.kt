package com.galrotra.galrotra.sharing.util

import com.galrotra.data.sharing.ShareRole
import com.galrotra.data.sharing.ShareableContent
import com.galrotra.data.sharing.ShareableType
import com.galrotra.data.sharing.shareabletypes.ShareableCollection
import com.galrotra.data.sharing.shareabletypes.ShareableLandArea
import com.galrotra.data.sharing.shareabletypes.ShareableLocation
import com.galrotra.data.sharing.shareabletypes.ShareableMarkup
import com.galrotra.data.sharing.shareabletypes.ShareableUccRoute
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.contentWithType
import com.galrotra.galrotra.sharing.domain.defaultRoleForMarkups
import com.usercreatedcontent.domain.data.route.Route

/** True if the share contains a collection. */
fun SharePayload.isCollectionShare(): Boolean = content.firstOrNull() is ShareableCollection

/** True if the share contains a land area. */
fun SharePayload.isLandAreaShare(): Boolean = content.firstOrNull() is ShareableLandArea

/** True if the share contains a location. */
fun SharePayload.isLocationShare(): Boolean = content.firstOrNull() is ShareableLocation

/** Returns a copy of this payload with the receiver role set to the given value. */
fun SharePayload.withReceiverRole(role: ShareRole): SharePayload = when (val item = content.firstOrNull()) {
    is ShareableCollection -> copy(content = listOf(item.copy(receiverRole = role)))
    else -> this
}
/**
 * Returns null instead of false when the first item is not a collection, so callers can tell "not
 * a collection share" apart from "collection without contributor rights". Only the first content
 * item is inspected. A collection whose receiverRole is null yields false, which matches
 * getReceiverRole defaulting such collections to READER. Only an explicit CONTRIBUTOR role yields
 * true.
 */
fun SharePayload.isContributor(): Boolean? = when (val item = content.firstOrNull()) {
    is ShareableCollection -> item.receiverRole == ShareRole.CONTRIBUTOR
    else -> null
}

/**
 * Reads the receiver role from the share content. Defaults to [ShareRole.READER] for
 * collections without a role, and to [defaultRoleForMarkups] for non-collection shares.
 */
fun SharePayload.getReceiverRole(): ShareRole = when (val item = content.firstOrNull()) {
    is ShareableCollection -> item.receiverRole ?: ShareRole.READER
    else -> defaultRoleForMarkups()
}

/**
 * Returns true if a [receiverRole] was explicitly provided for a collection share.
 * Non-collection shares always return false.
 */
fun SharePayload.isCollaborativeFolderRoleSet(): Boolean =
    when (val item = content.firstOrNull()) {
        is ShareableCollection -> item.receiverRole != null
        else -> false
    }

/** The markup objects within a [SharePayload]. */
fun SharePayload.getMarkups(): List<Markup> = contentWithType(ShareableType.MARKUP)
    .map { (it as ShareableMarkup).markup }

/** The UCC routes within a [SharePayload]. */
fun SharePayload.getRoutes(): List<Route> = contentWithType(ShareableType.ROUTE)
    .map { (it as ShareableUccRoute).route }

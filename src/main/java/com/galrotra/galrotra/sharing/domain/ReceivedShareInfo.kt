package com.galrotra.galrotra.sharing.domain

import com.galrotra.data.sharing.ShareLink
import com.galrotra.data.sharing.ShareType
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.collections.ContentCollection
import com.usercreatedcontent.domain.data.route.Route

/**
 * A container class for information about something that has been shared
 * by a friend. What kind of share it is and some information related
 * to why it was shared.
 *
 * @param shareId The unique ID for this share.
 * @param shareType The type of share this is.
 * @param shareSenderId The user ID of the friend who shared this with us.
 * @param markups The list of markups received as part of this share
 * @param routes The list of routes received as part of this share
 * @param collection The collection received as part of this share
 * @param locationSessionId The Id of the location session that was shared with us.
 * @param saveShareAfterAccept Indicates whether we are being "given" the markups
 *   and, therefore, should continue to exist after sharing or we should only
 *   "borrow" them and delete them when being unshared.
 */
data class ReceivedShareInfo(
    val shareId: String = "",
    val shareType: ShareType = ShareType.MARKUP,
    val shareSenderId: String = "",
    val markups: List<Markup>? = null,
    val routes: List<Route>? = null,
    val collection: ContentCollection? = null,
    val landArea: LandArea? = null,
    val locationSessionId: String = "",
    val saveShareAfterAccept: Boolean = false,
    val link: ShareLink? = null,
)

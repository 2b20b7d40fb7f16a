/*
 * Publishes who shared a route: it looks up the sharing user by id and emits a shared-by state
 * with name, avatar, display time and copy permission, or null when the route has no sharer.
 */
package com.galrotra.galrotra.routing

import com.galrotra.galrotra.sharing.presentation.SharedByState
import com.usercreatedcontent.domain.data.route.Route

internal suspend fun ViewRouteDetailsViewModelV2.fetchShareAuthor(route: Route) {
    val authorId = route.sharedUserId
    if (authorId != null) {
        val userResult = wrapperMarkupRepository.fetchShareAuthorById(authorId)
        // A failed lookup and a missing user both end in the null branch below.
        val userInfo = userResult.getOrNull()
        if (userInfo != null) {
            // The update time is turned into a string, parsed, then reformatted for display.
            val suTime = SharedByState.formatDateString(route.updatedAt.toString())
            val formatedDate = SharedByState.formatDateToString(suTime)
            _sharedByState.emit(
                SharedByState(
                    displayName = userInfo.displayName,
                    avatarUrl = userInfo.photoURL,
                    formattedTime = formatedDate,
                    hasCopyPermission = route.hasCopyPermission()
                )
            )
        } else {
            _sharedByState.emit(null)
        }
    } else {
        _sharedByState.emit(null)
    }
}

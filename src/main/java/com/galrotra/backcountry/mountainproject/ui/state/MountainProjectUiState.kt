package com.galrotra.backcountry.mountainproject.ui.state

import com.galrotra.backcountry.mountainproject.ui.model.ClimbAreaListItemData
import com.galrotra.backcountry.mountainproject.ui.model.ClimbRouteListItemData
import com.galrotra.backcountry.mountainproject.ui.model.MountainProjectApproach
import com.galrotra.backcountry.mountainproject.ui.model.MountainProjectArea
import com.galrotra.backcountry.mountainproject.ui.model.MountainProjectPhoto
import com.galrotra.backcountry.mountainproject.ui.model.MountainProjectRoute
import com.galrotra.ui.compose.customcomposables.comments.data.UserCommentData

/** What a climb card shows for the feature [basicParams] names. */
sealed class MountainProjectUiState {
    abstract val basicParams: MountainProjectParams

    /** A card opened from the Discover list goes back to it. */
    val opensNewScreen: Boolean get() = basicParams.cardOrigin == ClimbCardOrigin.DISCOVER_CARD

    /** The feature's Mountain Project page, once the service has given it. */
    open val mpUrl: String? get() = null

    /** This card with the feature's [comments] (areas and routes show them). */
    open fun withComments(comments: List<UserCommentData>): MountainProjectUiState = this

    /** This card with the feature's [photos] (areas and routes show them). */
    open fun withPhotos(photos: List<MountainProjectPhoto>): MountainProjectUiState = this

    /** A basic member's card: the upgrade offer instead of the feature. */
    data class Upsell(override val basicParams: MountainProjectParams) : MountainProjectUiState()

    /** A section's full text ("read more"). */
    data class Markup(override val basicParams: MountainProjectParams, val title: String?, val fullText: String) : MountainProjectUiState()

    /** Where the card's data comes from. */
    data class FromMountainProject(override val basicParams: MountainProjectParams) : MountainProjectUiState()

    data class Approach(
        override val basicParams: MountainProjectParams,
        val mountainProjectApproach: MountainProjectApproach? = null,
    ) : MountainProjectUiState() {
        override val mpUrl get() = mountainProjectApproach?.url
    }

    sealed class Area : MountainProjectUiState() {
        abstract val mountainProjectArea: MountainProjectArea
        override val mpUrl get() = mountainProjectArea.mpUrl

        /** An area holding routes. */
        data class LeafArea(
            override val basicParams: MountainProjectParams,
            override val mountainProjectArea: MountainProjectArea,
            val routeList: List<ClimbRouteListItemData> = emptyList(),
            val photos: List<MountainProjectPhoto> = emptyList(),
            val comments: List<UserCommentData> = emptyList(),
        ) : Area() {
            override fun withComments(comments: List<UserCommentData>) = copy(comments = comments)
            override fun withPhotos(photos: List<MountainProjectPhoto>) = copy(photos = photos)
        }

        /** An area holding further areas. */
        data class BranchArea(
            override val basicParams: MountainProjectParams,
            override val mountainProjectArea: MountainProjectArea,
            val areaList: List<ClimbAreaListItemData> = emptyList(),
            val photos: List<MountainProjectPhoto> = emptyList(),
            val comments: List<UserCommentData> = emptyList(),
        ) : Area() {
            override fun withComments(comments: List<UserCommentData>) = copy(comments = comments)
            override fun withPhotos(photos: List<MountainProjectPhoto>) = copy(photos = photos)
        }
    }

    data class Route(
        override val basicParams: MountainProjectParams,
        val mountainProjectRoute: MountainProjectRoute? = null,
        val photos: List<MountainProjectPhoto> = emptyList(),
        val comments: List<UserCommentData> = emptyList(),
    ) : MountainProjectUiState() {
        override val mpUrl get() = mountainProjectRoute?.mpUrl
        override fun withComments(comments: List<UserCommentData>) = copy(comments = comments)
        override fun withPhotos(photos: List<MountainProjectPhoto>) = copy(photos = photos)
    }
}

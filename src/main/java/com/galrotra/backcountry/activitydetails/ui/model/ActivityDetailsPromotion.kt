/*
 * Maps promotion reasons from two source enums onto a sealed UI model that carries a label string
 * resource, an optional icon resource and an optional analytics name. Both extension mappers apply
 * the same table: the enum constant's name becomes the analytics name, and the activity mode
 * matters only for the recommended case.
 */
package com.galrotra.backcountry.activitydetails.ui.model

import com.galrotra.backcountry.R
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.data.richcontent.RCRoutePromotionReason
import com.galrotra.supergraph.type.RoutePromotionReason

/**
 * Represents a promotion type associated with an activity.
 */
sealed class ActivityDetailsPromotion{
    /**
     * A null value means the promotion shows no icon; of the variants, only LocalExpertPrimary
     * supplies one.
     */
    abstract val iconRes: Int?
    abstract val promotionLabelRes: Int
    /**
     * Holds the source enum constant's name, or null for a Basic built from an unknown reason.
     */
    abstract val analyticsName: String?

    data class Recommended(
        override val analyticsName: String,
        val activityMode: ActivityDetailsActivity
    ) : ActivityDetailsPromotion(){
        override var iconRes: Int? = null
        // The label is picked per activity mode; because this when is exhaustive over the enum,
        // adding a mode requires a branch here.
        override val promotionLabelRes: Int = when(activityMode){
            ActivityDetailsActivity.HIKE -> R.string.activity_details_promotion_recommended_hiking
            ActivityDetailsActivity.MTB -> R.string.activity_details_promotion_recommended_mtb
        }
    }

    data class LocalExpertPrimary(
        override val analyticsName: String
    ) : ActivityDetailsPromotion(){
        override val iconRes: Int = R.drawable.ic_trophy
        override val promotionLabelRes: Int = R.string.activity_details_promotion_local_expert_primary
    }

    /* Used for LOCAL_EXPERT_SECONDARY and SKI_LIGHT_TOUR reasons,
     and without an analytics name for unknown reasons */
    data class Basic(
        override val analyticsName: String? = null
    ) : ActivityDetailsPromotion(){
        override var iconRes: Int? = null
        override val promotionLabelRes: Int = R.string.activity_details_promotion_basic
    }
}

/**
 * For example, LOCAL_EXPERT_SECONDARY yields Basic("LOCAL_EXPERT_SECONDARY"): the basic label with
 * no icon. The activityMode argument is read only for RECOMMENDED.
 */
internal fun RoutePromotionReason.toActivityDetailsPromotion(activityMode: ActivityDetailsActivity) =
    when(this) {
        RoutePromotionReason.LOCAL_EXPERT_PRIMARY -> ActivityDetailsPromotion.LocalExpertPrimary(analyticsName = this.name)
        RoutePromotionReason.LOCAL_EXPERT_SECONDARY -> ActivityDetailsPromotion.Basic(analyticsName = this.name)
        RoutePromotionReason.SKI_LIGHT_TOUR -> ActivityDetailsPromotion.Basic(analyticsName = this.name)
        RoutePromotionReason.RECOMMENDED -> ActivityDetailsPromotion.Recommended(
            activityMode = activityMode, analyticsName = this.name)
        // Unknown reasons still display the basic label but carry no analytics name.
        RoutePromotionReason.UNKNOWN__ -> ActivityDetailsPromotion.Basic()
    }

// RC

internal fun RCRoutePromotionReason.toActivityDetailsPromotion(activityMode: ActivityDetailsActivity) =
    when(this) {
        // Mirrors the mapping above for the rich-content enum, so the two tables should stay
        // aligned.
        RCRoutePromotionReason.LOCAL_EXPERT_PRIMARY -> ActivityDetailsPromotion.LocalExpertPrimary(analyticsName = this.name)
        RCRoutePromotionReason.LOCAL_EXPERT_SECONDARY -> ActivityDetailsPromotion.Basic(analyticsName = this.name)
        RCRoutePromotionReason.SKI_LIGHT_TOUR -> ActivityDetailsPromotion.Basic(analyticsName = this.name)
        RCRoutePromotionReason.RECOMMENDED -> ActivityDetailsPromotion.Recommended(
            activityMode = activityMode, analyticsName = this.name)
        RCRoutePromotionReason.UNKNOWN -> ActivityDetailsPromotion.Basic()
    }

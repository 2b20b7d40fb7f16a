@file:JvmName("ActivityDetailsPromotionKt")

package com.galrotra.backcountry.activitydetails.ui.model

import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.data.richcontent.RCRoutePromotionReason
import com.galrotra.supergraph.type.RoutePromotionReason

/**
 * activityMode only affects RECOMMENDED, where it picks the label. analyticsName is the enum
 * constant name, e.g. "SKI_LIGHT_TOUR".
 */
internal fun RoutePromotionReason.toActivityDetailsPromotion(activityMode: ActivityDetailsActivity) =
    when(this) {
        RoutePromotionReason.LOCAL_EXPERT_PRIMARY -> ActivityDetailsPromotion.LocalExpertPrimary(analyticsName = this.name)
        RoutePromotionReason.LOCAL_EXPERT_SECONDARY -> ActivityDetailsPromotion.Basic(analyticsName = this.name)
        RoutePromotionReason.SKI_LIGHT_TOUR -> ActivityDetailsPromotion.Basic(analyticsName = this.name)
        RoutePromotionReason.RECOMMENDED -> ActivityDetailsPromotion.Recommended(
            activityMode = activityMode, analyticsName = this.name)
        // Unknown reasons still show the basic label but carry no analytics name.
        RoutePromotionReason.UNKNOWN__ -> ActivityDetailsPromotion.Basic()
    }

// RC

internal fun RCRoutePromotionReason.toActivityDetailsPromotion(activityMode: ActivityDetailsActivity) =
    when(this) {
        // Keep in step with the mapping above so both sources give the same promotion for a
        // reason.
        RCRoutePromotionReason.LOCAL_EXPERT_PRIMARY -> ActivityDetailsPromotion.LocalExpertPrimary(analyticsName = this.name)
        RCRoutePromotionReason.LOCAL_EXPERT_SECONDARY -> ActivityDetailsPromotion.Basic(analyticsName = this.name)
        RCRoutePromotionReason.SKI_LIGHT_TOUR -> ActivityDetailsPromotion.Basic(analyticsName = this.name)
        RCRoutePromotionReason.RECOMMENDED -> ActivityDetailsPromotion.Recommended(
            activityMode = activityMode, analyticsName = this.name)
        RCRoutePromotionReason.UNKNOWN -> ActivityDetailsPromotion.Basic()
    }

package com.galrotra.data.richcontent

/**
 * Why a route is promoted; UNKNOWN stands for server values this build doesn't know.
 */
enum class RCRoutePromotionReason {
    RECOMMENDED,
    LOCAL_EXPERT_PRIMARY,
    LOCAL_EXPERT_SECONDARY,
    SKI_LIGHT_TOUR,
    UNKNOWN,
}

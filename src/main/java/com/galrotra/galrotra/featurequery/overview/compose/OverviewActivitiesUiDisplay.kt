/*
 * Carries the activity types to show, paired with a width kept as nullable text.
 */
package com.galrotra.galrotra.featurequery.overview.compose

import com.galrotra.galrotra.variantconfig.VariantConfigContract

data class OverviewActivitiesUiDisplay(
    val activities: List<VariantConfigContract.ActivityType>,
    val width: String?
) {
    /**
     * Left empty; it still lets companion extension functions be declared on this type.
     */
    companion object
}

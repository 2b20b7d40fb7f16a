/*
 * Turns the navigation arguments' vector layer info into backcountry feature query attributes when
 * invoked.
 */
package com.galrotra.galrotra.featurequery.overview

internal class OverviewViewModelBuildBackcountryFeatureQueryAttributes(
    private val args: OverviewFragmentArgs,
    private val model: OverviewViewModel,
) {
    suspend operator fun invoke(): FeatureQueryAttributes {
        // The query source comes from the arguments, and the single-query flag is re-read from the
        // view model's employee settings on every call.
        return args.vectorLayerInfo.asBackcountryAttributeCollection(
            args.featureQuerySource,
            model.employeeSettings.isEnableSingleQueryEnabled(),
        )
    }
}

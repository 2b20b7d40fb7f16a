/*
 * Turns the navigation arguments' vector layer info into fish feature query attributes when
 * invoked.
 */
package com.galrotra.galrotra.featurequery.overview

internal class OverviewViewModelBuildFishFeatureQueryAttributes(
    private val args: OverviewFragmentArgs,
    private val model: OverviewViewModel,
) {
    suspend operator fun invoke(): FeatureQueryAttributes {
        // Passes the arguments' query source and the current single-query employee setting read
        // from the view model.
        return args.vectorLayerInfo.asFishAttributeCollection(
            args.featureQuerySource,
            model.employeeSettings.isEnableSingleQueryEnabled(),
        )
    }
}

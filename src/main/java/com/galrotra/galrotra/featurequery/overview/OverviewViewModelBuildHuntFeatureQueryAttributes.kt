/*
 * Turns the arguments' vector layer info into hunt feature query attributes, with no query source
 * or view model setting involved.
 */
package com.galrotra.galrotra.featurequery.overview

internal class OverviewViewModelBuildHuntFeatureQueryAttributes(private val args: OverviewFragmentArgs) {
    suspend operator fun invoke(): FeatureQueryAttributes {
        return args.vectorLayerInfo.asHuntAttributeCollection()
    }
}

/*
 * Feeds each geo content search result from the model's repository to a contained markups
 * collector built on the same model; invoke suspends for as long as that collection runs.
 */
package com.galrotra.galrotra.featurequery.overview

private class OverviewViewModelCollectContainedMarkups(private val model: OverviewViewModel) {
    suspend operator fun invoke() {
        model.geoSearchRepository.geoContentSearch.collect(OverviewViewModelContainedMarkupsCollector(model))
    }
}

package com.galrotra.galrotra.featurequery.overview

private class OverviewViewModel1_2(private val model: OverviewViewModel) {
    suspend operator fun invoke() {
        // Suspends as long as the search flow emits; each result replaces the contained markups.
        model.geoSearchRepository.geoContentSearch.collect(OverviewViewModel1_2_1(model))
    }
}

package com.galrotra.galrotra.featurequery.overview

internal class OverviewViewModel1_3 {
    suspend operator fun invoke() {
    }
}

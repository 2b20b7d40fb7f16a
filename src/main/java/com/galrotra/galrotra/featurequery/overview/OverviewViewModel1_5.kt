package com.galrotra.galrotra.featurequery.overview

internal class OverviewViewModel1_5 {
    suspend operator fun invoke() {
    }
}

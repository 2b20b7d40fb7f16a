package com.galrotra.galrotra.featurequery.overview

private class OverviewViewModel1_4 {
    suspend operator fun invoke() {
    }
}

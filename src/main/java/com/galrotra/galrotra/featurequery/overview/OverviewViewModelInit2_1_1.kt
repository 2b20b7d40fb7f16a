package com.galrotra.galrotra.featurequery.overview

private class OverviewViewModelInit2_1_1() {
    suspend operator fun invoke() {
    }
}

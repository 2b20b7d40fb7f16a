package com.galrotra.galrotra.featurequery

/** Told by FeatureQueryTabUi each time the query card's tab changes. */
interface FeatureQueryTabUiListener {
    fun onPageChanged(event: PageChangedEvent)
}

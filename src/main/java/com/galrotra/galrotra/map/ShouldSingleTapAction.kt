/*
 * Decides whether a single map tap should be acted on, from multi-select state, the press
 * listener's modes, the profile card fragment and navigation state.
 */
package com.galrotra.galrotra.map

class ShouldSingleTapAction(
    private val component: MapMainComponent,
    private val listener: MapMainComponent.OnSinglePressListener
) {

    suspend operator fun invoke(): Boolean {
        // Three blockers must all be absent, then any one of five states allows the tap; for
        // example, tracking mode with no search, no multi-select and no profile card gives true.
        return !component.featureContentSelectionViewModel.isMultiSelectEnabled.value &&
            !listener.isSearching() &&
            component.mainActivity.supportFragmentManager.findFragmentByTag("profile_card_fragment") == null &&
                (
                    listener.isSketcherMode() ||
                        listener.isTrackingMode() ||
                        listener.isFeatureQueryMode() ||
                        !component.mainActivity.mainContentShowing ||
                        component.mainActivity.navigationRepositoryV2.navigationActive.value
                    )
    }
}

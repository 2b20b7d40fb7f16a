/*
 * Actions that request a species detail by name, or consume navigation.
 */
package com.galrotra.fish.ui.viewmodel

public sealed interface WaterbodySpeciesAction {
    public data object ConsumeNavigation : WaterbodySpeciesAction
    public data class NavigateToSpeciesDetail(val speciesName: String) : WaterbodySpeciesAction
}

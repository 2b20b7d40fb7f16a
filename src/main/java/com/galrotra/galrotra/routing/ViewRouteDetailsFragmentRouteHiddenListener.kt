/*
 * Mirrors a toggle into the view model: each checked change sets the route's hidden flag to the
 * new value.
 */
package com.galrotra.galrotra.routing

import android.widget.CompoundButton

internal class HideOnMapCheckedListener(
    private val fragment: ViewRouteDetailsFragment,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.viewModel.updateRouteHidden(isChecked)
    }
}

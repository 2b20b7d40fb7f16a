/*
 * Wraps a markup as a no-argument action that asks the component's main activity to show it.
 */
package com.galrotra.galrotra.map

import com.galrotra.markups.data.entity.Markup

internal class MapMainComponentShowMarkupAction(val component: MapMainComponent, val markup: Markup) : () -> Unit {
    override fun invoke() {
        component.mainActivity.showMarkup(markup)
    }
}

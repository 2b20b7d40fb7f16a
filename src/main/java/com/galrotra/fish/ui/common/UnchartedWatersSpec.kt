/*
 * Holds the text and the optional button label and action that UnchartedWaters draws.
 */
package com.galrotra.fish.ui.common

data class UnchartedWatersSpec(
    val title: String,
    val subtitle: String,
    val buttonSpec: ButtonSpec? = null
) {
    data class ButtonSpec(
        val text: String,
        val onClick: () -> Unit
    )
}

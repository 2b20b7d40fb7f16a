/*
 * Returns true only when markups and routes are both flagged as selected.
 */
package com.galrotra.galrotra.content.presentation.selectContent

internal fun areAllMarkupAndRoutesSelected(markupsSelected: Boolean, routesSelected: Boolean): Boolean {
    return markupsSelected && routesSelected
}

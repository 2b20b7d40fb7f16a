/*
 * True when at least one markup id or route id is selected.
 */
package com.galrotra.galrotra.content.presentation.selectContent

internal fun enableActionButtons(selectedMarkupIds: Set<String>, selectedRouteIds: Set<String>): Boolean = selectedMarkupIds.isNotEmpty() || selectedRouteIds.isNotEmpty()

/*
 * True only when all markups and all routes are selected.
 */
package com.galrotra.galrotra.content.presentation.editFolder

internal fun areAllMarkupAndRoutesSelected(
    isAllMarkupsSelected: Boolean,
    areAllRoutesSelected: Boolean,
): Boolean = isAllMarkupsSelected && areAllRoutesSelected

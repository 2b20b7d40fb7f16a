/*
 * A special considerations note, which the overview tab shows as one text row.
 */
package com.galrotra.galrotra.featurequery.overview.compose

data class OverviewSpecialConsiderationsUiDisplay(val text: String)

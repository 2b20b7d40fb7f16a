/*
 * Tells the help table to show every row or drop the topo and highest rows.
 */
package com.galrotra.galrotra.offline.create.ui.help

data class OfflineMapDetailHelpTableUiDisplay(val showAllLevels: Boolean)

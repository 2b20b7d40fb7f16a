/*
 * Holds one table line as string resource ids, one per column, left to right.
 */
package com.galrotra.galrotra.offline.create.ui.help

data class OfflineMapTableRowUiDisplay(val columnValues: List<Int>)

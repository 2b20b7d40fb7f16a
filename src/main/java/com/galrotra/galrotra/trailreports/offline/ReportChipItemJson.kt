/*
 * Holds one report chip item as its type plus a string value.
 */
package com.galrotra.galrotra.trailreports.offline

import com.galrotra.galrotra.trailreports.ReportChipItemType

class ReportChipItemJson(
    val reportChipItemType: ReportChipItemType,
    val valueString: String
)

package com.galrotra.galrotra.trailreports

/** A condition a report tags (an obstruction, traffic, parking, a water source), shown as a chip. */
interface ReportChipItem

package com.galrotra.galrotra.details.quickstats

/** A quick stat's values resolved for display: each value with its unit, when it has one. */
data class QuickStatData(val values: List<Pair<String, String?>>)

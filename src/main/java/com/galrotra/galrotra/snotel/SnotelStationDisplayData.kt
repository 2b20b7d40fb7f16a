/*
 * Bundles everything the station sheet shows: the station, the formatted last-measurement time, an
 * optional stale notice, the quick-stat entries and the chart data.
 */
package com.galrotra.galrotra.snotel

import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.galrotra.chart.MultiDatasetChartSectionData
import com.galrotra.galrotra.quickstat.QuickStat2Data

data class SnotelStationDisplayData(
    val station: SnotelStation,
    val lastValidMeasurementTimeFormatted: String?,
    val staleMessage: StringWrapper?,
    val quickStatsData: List<QuickStat2Data>,
    val chartData: MultiDatasetChartSectionData,
)

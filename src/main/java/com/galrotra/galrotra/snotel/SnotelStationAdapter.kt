/*
 * Maps each bottom-sheet component type to the delegate adapter that renders it, keyed by the
 * component enum's ordinal. The two constructor callbacks are handed on to the chart-section and
 * link delegates, so tab picks and link taps reach the caller.
 */
package com.galrotra.galrotra.snotel

import androidx.collection.set
import com.galrotra.galrotra.bottomsheet.divider.BottomSheetDividerAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent.CALLOUT_TEXT
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent.CHART_SECTION
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent.DIVIDER
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent.ICON_STAT
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent.LINK
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent.LOADING
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent.QUICK_STATS
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent.WEATHER_CURRENT_TITLE
import com.galrotra.galrotra.bottomsheet.recycler.callouttext.BottomSheetCalloutTextAdapter
import com.galrotra.galrotra.bottomsheet.recycler.featurequery.BottomSheetIconStatAdapter
import com.galrotra.galrotra.bottomsheet.recycler.link.BottomSheetLinkAdapter
import com.galrotra.galrotra.bottomsheet.recycler.misc.loading.FeatureQueryLoadingAdapter
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherCurrentTitleAdapter
import com.galrotra.galrotra.chart.MultiDatasetChartSectionAdapter
import com.galrotra.galrotra.quickstat.QuickStats2DelegateAdapter

/**
 * Both callbacks are only stored and passed to delegates, and this class never invokes them
 * itself.
 */
class SnotelStationAdapter(
    private val onTabSelected: (Int) -> Unit,
    private val onSnotelLinkSelected: () -> Unit,
) : BottomSheetAdapter() {

    /**
     * Each assignment goes through the androidx.collection set operator imported above. A
     * component type left out here has no delegate in this adapter.
     */
    override fun addAdapters() {
        delegateAdapters[LOADING.ordinal] = FeatureQueryLoadingAdapter()
        delegateAdapters[WEATHER_CURRENT_TITLE.ordinal] = BottomSheetWeatherCurrentTitleAdapter()
        // The quick-stats delegate gets a factory lambda instead of an instance, and each call of
        // that lambda creates a new SnotelQuickStats2Adapter.
        delegateAdapters[QUICK_STATS.ordinal] = QuickStats2DelegateAdapter { SnotelQuickStats2Adapter() }
        delegateAdapters[DIVIDER.ordinal] = BottomSheetDividerAdapter()
        // The callback is wrapped in lazy, so the delegate receives a Lazy whose value is the
        // callback itself, and the link delegate below gets the same treatment.
        delegateAdapters[CHART_SECTION.ordinal] = MultiDatasetChartSectionAdapter(lazy { onTabSelected })
        delegateAdapters[CALLOUT_TEXT.ordinal] = BottomSheetCalloutTextAdapter()
        delegateAdapters[ICON_STAT.ordinal] = BottomSheetIconStatAdapter()
        delegateAdapters[LINK.ordinal] = BottomSheetLinkAdapter(lazy { onSnotelLinkSelected })
    }
}

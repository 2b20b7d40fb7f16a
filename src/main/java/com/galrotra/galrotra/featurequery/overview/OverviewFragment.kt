/*
 * Shows the overview tab as plain text rows in one column. The fragment collects
 * OverviewViewModel's state while its view is at least started, and each state clears the column
 * and redraws it from scratch. A loading state leaves the column empty. Otherwise the title and
 * subtitle come first, then the display's items followed by its locked items, each turned into one
 * or more text rows by its type. Display types the when does not name add no row.
 */
package com.galrotra.galrotra.featurequery.overview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.common.utils.fromSharedPreferences
import com.galrotra.galrotra.details.quickstats.QuickStat
import com.galrotra.galrotra.featurequery.overview.compose.OverviewFeatureQueryAttributeTitleUiDisplay
import com.galrotra.galrotra.featurequery.overview.compose.OverviewFeatureQueryAttributeUiDisplay
import com.galrotra.galrotra.featurequery.overview.compose.OverviewIconStatUiDisplay
import com.galrotra.galrotra.featurequery.overview.compose.OverviewQuickStatCollectionUiDisplay
import com.galrotra.galrotra.featurequery.overview.compose.OverviewSpecialConsiderationsUiDisplay
import com.galrotra.galrotra.featurequery.overview.compose.OverviewStatCollectionDisplay
import com.galrotra.galrotra.featurequery.overview.compose.OverviewTextUiDisplay
import com.galrotra.galrotra.featurequery.overview.compose.toComposeDisplay
import com.galrotra.galrotra.featurequery.queryTabPage
import com.galrotra.galrotra.featurequery.queryTabText
import com.galrotra.galrotra.purchase.upsells.UpsellBottomPageBannerDisplay
import com.galrotra.galrotra.purchase.upsells.UpsellOverviewBannerDisplay
import com.galrotra.geometry.CoordinateFormat
import com.galrotra.ui.compose.customcomposables.OverviewTextSnipDisplay
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The query card's overview tab: the heading of what was queried (the first map feature found, else
 * the dropped pin) and the overview's items as this vertical orders them (OverviewViewModel's state
 * through toComposeDisplay): the queried point, the layers with their attributes, the rich content
 * place's stats and texts, and the upsell for a basic member.
 */
@AndroidEntryPoint(Fragment::class)
class OverviewFragment : Hilt_OverviewFragment() {

    /**
     * Scoped to this fragment, so the state outlives configuration changes for as long as the
     * fragment does.
     */
    private val overviewViewModel: OverviewViewModel by viewModels()

    /**
     * The column the rows go into. It is set in onCreateView and nulled in onDestroyView, so no
     * destroyed view is held, and show does nothing while it is null.
     */
    private var content: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // queryTabPage returns a pair: the page to hand back as this fragment's view and the
        // column inside it to fill.
        val (page, column) = queryTabPage()
        content = column
        return page
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and starts again on return. The
            // state flow then replays its current value, so the column is redrawn.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                overviewViewModel.state.collect { show(it) }
            }
        }
    }

    private fun show(state: OverviewState) {
        val column = content ?: return
        // Every state starts from an empty column, so rows never pile up across states.
        column.removeAllViews()
        // While loading, nothing is shown, not even the heading.
        if (state.loading) return
        val context = requireContext()
        column.addView(queryTabText(state.title, 20f, bold = true))
        // A blank subtitle adds no row.
        if (state.subtitle.isNotBlank()) column.addView(queryTabText(state.subtitle, 14f))
        // The coordinate format is read from the user's preferences on every redraw.
        val display = state.toComposeDisplay(CoordinateFormat.fromSharedPreferences(context), context, queryCardEnabled = true)
        (display.items + display.lockedItems).forEach { item ->
            when (item) {
                is OverviewIconStatUiDisplay -> {
                    // Icon stats become a bold heading row over a value row. The top spacing is
                    // passed in pixels, converted by dp.
                    column.addView(queryTabText(getString(item.headingId), 14f, bold = true, top = dp(8)))
                    column.addView(queryTabText(item.value.toString(), 14f))
                }
                is OverviewFeatureQueryAttributeTitleUiDisplay -> column.addView(queryTabText(item.title, 16f, bold = true, top = dp(12)))
                is OverviewFeatureQueryAttributeUiDisplay -> column.addView(queryTabText("${item.displayName}: ${item.displayValue}", 14f))
                is OverviewTextUiDisplay -> {
                    column.addView(queryTabText(getString(item.header), 14f, bold = true, top = dp(8)))
                    // A null text leaves just the header row.
                    item.text?.let { column.addView(queryTabText(it, 14f)) }
                }
                is OverviewTextSnipDisplay -> {
                    // The snip's header shows only when showTitle is set; its text always shows.
                    if (item.showTitle) column.addView(queryTabText(item.header, 14f, bold = true, top = dp(8)))
                    column.addView(queryTabText(item.text, 14f))
                }
                is OverviewQuickStatCollectionUiDisplay -> {
                    column.addView(queryTabText(getString(item.header), 14f, bold = true, top = dp(8)))
                    // One row per quick stat, formatted by line.
                    item.stats.forEach { stat -> column.addView(queryTabText(stat.line(context), 14f)) }
                }
                is OverviewStatCollectionDisplay -> listOfNotNull(item.difficulty, item.distance, item.elevationGain, item.elevationMax, item.totalTime)
                    .forEach { stat -> column.addView(queryTabText(listOfNotNull(stat.value, stat.units).joinToString(" "), 14f)) }
                is OverviewSpecialConsiderationsUiDisplay -> column.addView(queryTabText(item.text, 14f, top = dp(8)))
                is UpsellBottomPageBannerDisplay -> column.addView(queryTabText(getString(item.upsellHeader), 14f, bold = true, top = dp(12)))
                is UpsellOverviewBannerDisplay -> {
                    column.addView(queryTabText(getString(item.largeTextRes), 14f, bold = true, top = dp(12)))
                    column.addView(queryTabText(getString(item.smallTextRes), 14f))
                }
            }
        }
    }

    /**
     * Formats a quick stat as its header, a colon, then every value with its unit, leaving out
     * units that are null. For example, header "Distance" with values ("5", "mi") and ("2", null)
     * gives "Distance: 5 mi 2".
     */
    private fun QuickStat.line(context: Context) = "${header.value(context)}: " +
        quickStatDataWrapper(context).values.joinToString(" ") { (value, unit) -> listOfNotNull(value, unit).joinToString(" ") }

    /**
     * Converts dp to pixels, truncating: 12 at a density of 2.625 is 31.5, which gives 31.
     */
    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

    override fun onDestroyView() {
        // Dropped with the view, so the fragment holds no view while it has none.
        content = null
        super.onDestroyView()
    }
}

/*
 * Shows one snow station's readings as a RecyclerView list. The list is rebuilt from the view
 * model's state each time that state changes while the view is at least started. Until the station
 * loads, the title comes from the name passed to newInstance. Tab taps on the chart go back to the
 * view model, which changes the selected dataset and emits new state.
 */
package com.galrotra.galrotra.snotel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.bottomsheet.recycler.callouttext.BottomSheetRecyclerViewCalloutText
import com.galrotra.galrotra.bottomsheet.recycler.featurequery.BottomSheetRecyclerViewIconStat
import com.galrotra.galrotra.bottomsheet.recycler.link.BottomSheetRecyclerViewLink
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherCurrentTitle
import com.galrotra.galrotra.databinding.SnotelMeasurementGraphBinding
import com.galrotra.galrotra.quickstat.QuickStats2RecyclerViewItem
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** A snow station over the map (MainActivity.launchSnotelFlow): its name, latest readings, chart, elevation and link. */
@AndroidEntryPoint(Fragment::class)
class SnotelStationFragment : Hilt_SnotelStationFragment() {

    private val viewModel: SnotelStationViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SnotelMeasurementGraphBinding.inflate(inflater, container, false)
        // Tab selection is routed to the view model, so the chosen chart dataset survives in its
        // state rather than in the adapter.
        val adapter = SnotelStationAdapter(onTabSelected = viewModel::onTabSelected, onSnotelLinkSelected = {})
        binding.snotelStationContainer.layoutManager = LinearLayoutManager(requireContext())
        binding.snotelStationContainer.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and resumes when it returns;
            // StateFlow replays its latest value, so the list is resubmitted on resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { adapter.submitList(it.toItems()) }
            }
        }
        return binding.root
    }

    /**
     * The title always comes first. A loading or error item cuts the list short. Otherwise the
     * list holds stats, the chart when it has data, the elevation, the link and the about text, in
     * that order.
     */
    private fun SnotelStationState.toItems(): List<IBottomSheetRecyclerViewItem> {
        val title = BottomSheetWeatherCurrentTitle(
            updatedDateTime = stationDisplayData?.lastValidMeasurementTimeFormatted.orEmpty(),
            includeStationNameAndDistanceAway = false,
            staleMessage = stationDisplayData?.staleMessage?.value(requireContext()),
            title = stationDisplayData?.station?.name ?: arguments?.getString(ARG_STATION_NAME),
        )
        // The view model sets this item both while loading and on error, so readings from an
        // earlier load stay hidden during a reload, even though the title keeps the station's
        // name.
        loadingErrorItem?.let { return listOf(title, it) }
        // A state with neither an item nor data shows only the title.
        val display = stationDisplayData ?: return listOf(title)
        return listOfNotNull(
            title,
            QuickStats2RecyclerViewItem(display.quickStatsData),
            display.chartData.takeIf { it.datasets.isNotEmpty() },
            display.station.elevationResource?.let {
                BottomSheetRecyclerViewIconStat(R.drawable.ic_snotel_temperature, R.string.snotel_elevation, it.value(requireContext()), context = requireContext())
            },
            display.station.url?.let { BottomSheetRecyclerViewLink(R.string.snotel_station_link, it) },
            BottomSheetRecyclerViewCalloutText(R.string.snotel_about_title, R.string.snotel_about_text),
        )
    }

    companion object {
        private const val ARG_STATION_NAME = "snotel_station_name"

        /**
         * The station id is stored under the key the view model reads from its SavedStateHandle.
         * The name is only used for the title, which stays empty when the name is null and no data
         * has loaded.
         */
        fun newInstance(stationId: String, stationName: String?) = SnotelStationFragment().apply {
            arguments = bundleOf(SnotelStationViewModel.ARG_STATION_ID to stationId, ARG_STATION_NAME to stationName)
        }
    }
}

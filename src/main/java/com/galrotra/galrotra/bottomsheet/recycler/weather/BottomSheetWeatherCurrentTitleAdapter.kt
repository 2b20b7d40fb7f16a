/*
 * Binds the current-weather title row. The adapter inflates WeatherCurrentTitleLayoutBinding into
 * a holder and forwards each item to bind, which fills four views from a
 * BottomSheetWeatherCurrentTitle. The title is set only when present, and the update line and
 * stale message are shown only for non-blank text. A non-blank stale message also colours the
 * update line red. The station line shows the name alone or with a distance, depending on whether
 * the distance can be formatted.
 */
package com.galrotra.galrotra.bottomsheet.recycler.weather

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.common.utils.layoutInflater
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.databinding.WeatherCurrentTitleLayoutBinding
import com.galrotra.galrotra.utils.getFormattedDistanceForApp
import com.galrotra.galrotra.utils.gone
import com.galrotra.galrotra.utils.hide
import com.galrotra.galrotra.utils.show

class BottomSheetWeatherCurrentTitleAdapter : BottomSheetDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): BottomSheetWeatherTitle2LineViewHolder {
        return BottomSheetWeatherTitle2LineViewHolder(parent)
    }

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) {
        holder.bind(item)
    }

    class BottomSheetWeatherTitle2LineViewHolder(
        parent: ViewGroup,
        val binding: WeatherCurrentTitleLayoutBinding = WeatherCurrentTitleLayoutBinding.inflate(
            parent.layoutInflater(),
            parent,
            false
        )
    ) : BottomSheetItemViewHolder(binding.root) {
        override fun bind(item: IBottomSheetRecyclerViewItem) {
            // An unchecked cast, so any other item type throws ClassCastException.
            item as BottomSheetWeatherCurrentTitle
            // Current Title
            binding.currentWeatherTitle.apply {
                // A null title leaves the view's current text untouched, so a recycled row can
                // keep an earlier item's title.
                item.title?.let { text = it }
            }

            // Last Updated
            binding.currentWeatherLastUpdatedAt.apply {
                if (item.updatedDateTime.isNotNullNorBlank()) {
                    text = resources.getString(R.string.weather_last_updated, item.updatedDateTime)
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            if (item.staleMessage.isNotNullNorBlank()) {
                                R.color.base_red
                            } else {
                                com.galrotra.ui.R.color.color_secondary_variant_light
                            }
                        )
                    )
                    show()
                } else {
                    hide()
                }
            }

            // Stale Message
            binding.currentWeatherStaleMessage.apply {
                if (item.staleMessage.isNotNullNorBlank()) {
                    text = item.staleMessage
                    show()
                } else {
                    hide()
                }
            }

            // Station Name & Distance
            binding.currentWeatherStation.apply {
                if (item.includeStationNameAndDistanceAway) {
                    // A null distanceAway short-circuits to null, which selects the name-only
                    // string below.
                    val formattedDistance = item.distanceAway?.getFormattedDistanceForApp(1)
                    text = if (formattedDistance == null) {
                        resources.getString(R.string.weather_station_display_title, item.stationNameForDisplay)
                    } else {
                        // Format arguments in order: station name, distance value, and unit label
                        // resolved against this view's context.
                        resources.getString(
                            R.string.weather_station_display_title_and_distance,
                            item.stationNameForDisplay,
                            formattedDistance.distance,
                            formattedDistance.unitLabel.value(context)
                        )
                    }

                    show()
                } else {
                    // Unlike the hide() calls above, a false flag removes the station line with
                    // gone().
                    gone()
                }
            }
        }
    }
}

/*
 * A RecyclerView adapter that renders SNOTEL quick stats, using a wind view for WindQuickStatData
 * and a generic weather view for every other entry. setQuickStats swaps in a new list and uses
 * DiffUtil to send only the changed rows to the RecyclerView. The view type chosen from each
 * item's runtime class picks the holder class, and onBindViewHolder dispatches on that holder
 * class. Missing values are shown as a lighter-grey unknown placeholder.
 */
package com.galrotra.galrotra.snotel

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.galrotra.galrotra.R
import com.galrotra.galrotra.customviews.weather.SnotelWeatherQuickStat
import com.galrotra.galrotra.customviews.weather.SnotelWindQuickStat
import com.galrotra.galrotra.customviews.weather.WindQuickStat
import com.galrotra.galrotra.data.tables.dbflow.WeatherConditionTable
import com.galrotra.galrotra.quickstat.QuickStat2Data
import com.galrotra.galrotra.quickstat.QuickStats2Adapter
import com.galrotra.galrotra.quickstat.WindQuickStatData

class SnotelQuickStats2Adapter : QuickStats2Adapter() {

    private var quickStat2Datas = emptyList<QuickStat2Data>()

    override fun setQuickStats(newList: List<QuickStat2Data>) {
        // The local copy captures the old list before the field is replaced, so the diff compares
        // old against new. Reordering these lines would diff the new list against itself and
        // dispatch no changes.
        val quickStat2Datas = quickStat2Datas
        this.quickStat2Datas = newList
        DiffUtil.calculateDiff(
            QuickStatAdapterDiffUtilCallback(
                quickStat2Datas,
                this@SnotelQuickStats2Adapter.quickStat2Datas
            )
        ).dispatchUpdatesTo(this@SnotelQuickStats2Adapter)
    }

    override fun getItemCount() = quickStat2Datas.size

    override fun getItemViewType(position: Int) = when (quickStat2Datas[position]) {
        is WindQuickStatData -> WIND_VIEW_TYPE
        else -> OTHER_VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            WIND_VIEW_TYPE -> WindQuickStatViewHolder(parent)
            else -> WeatherQuickStatViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other type is left unbound.
        when (holder) {
            is WeatherQuickStatViewHolder -> {
                holder.bind(quickStat2Datas[position])
            }
            is WindQuickStatViewHolder -> {
                holder.bind(quickStat2Datas[position])
            }
        }
    }

    companion object {
        private const val OTHER_VIEW_TYPE = 0
        private const val WIND_VIEW_TYPE = 1
    }

    class WeatherQuickStatViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(SnotelWeatherQuickStat(parent.context)) {
        fun bind(data: QuickStat2Data) {
            val snotelWeatherQuickStat = itemView as? SnotelWeatherQuickStat ?: return

            // set icon
            snotelWeatherQuickStat.setIcon(data.icon)

            // set value
            data.importantData?.let {
                // A present value is shown in dark grey, while a missing one shows the unknown
                // placeholder in lighter grey.
                snotelWeatherQuickStat.setValue(it.value(snotelWeatherQuickStat.context))
                snotelWeatherQuickStat.setValueColor(com.galrotra.ui.R.color.grey_darken)
            } ?: kotlin.run {
                snotelWeatherQuickStat.setValue(snotelWeatherQuickStat.context.getString(R.string.quick_stats_unknown_value))
                snotelWeatherQuickStat.setValueColor(com.galrotra.ui.R.color.grey_lighten_30)
            }

            // set unit
            val unit = data.descriptor?.value(snotelWeatherQuickStat.context) ?: ""
            snotelWeatherQuickStat.setUnit(unit)

            // set description
            val description = data.header.value(snotelWeatherQuickStat.context)
            snotelWeatherQuickStat.setDescription(description)
        }
    }

    class WindQuickStatViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(SnotelWindQuickStat(parent.context)) {
        fun bind(data: QuickStat2Data) {
            val windData = data as? WindQuickStatData ?: return
            val snotelWindQuickStat = itemView as? SnotelWindQuickStat ?: return

            // set unit
            val unit = windData.descriptor?.value(snotelWindQuickStat.context) ?: ""
            snotelWindQuickStat.setUnit(unit)

            var windValue: Int?
            try {
                // Speed text is parsed as a float and truncated, so "12.7" shows as 12. A parse
                // failure becomes 0, which still counts as a known speed, but a null windSpeed
                // falls through to the calm branch.
                windValue = windData.windSpeed?.value(snotelWindQuickStat.context)?.toFloat()?.toInt()
            } catch (e: Exception) {
                windValue = 0
            }

            // A null or negative speed is shown as calm wind with the unknown placeholder.
            if (windValue != null && windValue >= 0) {
                // set value + value color
                snotelWindQuickStat.setValue(windValue.toString())
                snotelWindQuickStat.setValueColor(com.galrotra.ui.R.color.grey_darken)

                // set wind arrow + arrow rotation
                snotelWindQuickStat.setBackgroundIcon(WindQuickStat.WIND_ARROW)

                var windDirectionInDegrees = 0f
                // If the direction cannot be parsed, it stays at 0 degrees.
                try {
                    windDirectionInDegrees = windData.windDirectionSourceInDegrees.value(snotelWindQuickStat.context).toFloat()
                } catch (e: Exception) {
                }

                // Adding 180 turns the source bearing into the bearing the wind travels toward. No
                // wrap is applied, so 270 becomes 450.
                val arrowRotation = windDirectionInDegrees.toInt() + 180
                snotelWindQuickStat.setWindArrowRotation(arrowRotation)

                // set description
                val description = WeatherConditionTable.getFullWindDirectionForDisplay(windDirectionInDegrees)
                snotelWindQuickStat.setDescription(description)
            } else {
                // set value + value color
                snotelWindQuickStat.setValue(snotelWindQuickStat.context.getString(R.string.quick_stats_unknown_value))
                snotelWindQuickStat.setValueColor(com.galrotra.ui.R.color.grey_lighten_30)

                snotelWindQuickStat.setBackgroundIcon(WindQuickStat.CALM_WIND)

                snotelWindQuickStat.setDescription(R.string.weather_calm_wind_label)
            }
        }
    }

    /**
     * Lets DiffUtil compare the previous and replacement quick stat lists position by position.
     */
    class QuickStatAdapterDiffUtilCallback(
        private val oldList: List<QuickStat2Data>,
        private val newList: List<QuickStat2Data>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Items with equal headers count as the same row, so a changed value is reported as an
            // update rather than a remove plus insert.
            return oldList[oldItemPosition].header == newList[newItemPosition].header
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Content equality relies on QuickStat2Data's equals.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}

/*
 * Carries one day's precipitation amount and chance, together with string resource ids for the
 * type and unit, and formats them into a localized summary line.
 */
package com.galrotra.galrotra.weather

import android.content.Context
import com.galrotra.galrotra.R

data class DailyPrecipitationForecastData(
  val precipAmount: String?,
  val precipChance : Int?,
  val precipTypeRes: Int,
  val precipUnitRes: Int
) {
  /**
   * Fills the template with amount, unit, type and chance in that order, and shows "--" for a null
   * amount or chance.
   */
  fun precipSummary(context: Context) = context.getString(
    R.string.weather_daily_precip_summary_template,
    precipAmount ?: "--",
    context.getString(precipUnitRes),
    context.getString(precipTypeRes),
    precipChance?.toString() ?: "--"
  )
}

/*
 * Holds one statically shared composable lambda that draws WeatherBottomSheet, nested under an
 * object named for the forecast fragment.
 */
package com.galrotra.galrotra.weather

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.weather.ui.WeatherBottomSheet

object ComposableSingletons {
  object WeatherForecastFragmentKt {
    // Shows the weather bottom sheet
    @JvmStatic
    internal val `lambda$-39333609`: @Composable() () -> Unit = @Composable {
      WeatherBottomSheet()
    }
  }
}

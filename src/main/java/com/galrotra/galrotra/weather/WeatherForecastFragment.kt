package com.galrotra.galrotra.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.R
import com.galrotra.galrotra.weather.ui.WeatherBottomSheet
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The weather forecast sheet over the map (WeatherBottomSheet), for the map's center (the weather button, a deep link);
 * it closes itself once the sheet is swiped away (the activity's WeatherViewModel says it is no longer displayed).
 */
class WeatherForecastFragment : Fragment() {
    private val weatherViewModel: WeatherViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            id = R.id.shell_weather_forecast_compose_view
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { YellowstoneTheme { WeatherBottomSheet() } }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        weatherViewModel.fetchWeatherForMapCenter()
        weatherViewModel.setAerisWeatherDisplayed(true)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                weatherViewModel.aerisWeatherDisplayed.first { !it }
                if (!parentFragmentManager.isStateSaved) parentFragmentManager.popBackStack(tag, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
    }

    /** Closed another way (back), the sheet is no longer displayed, so the weather button opens it again. */
    override fun onDestroy() {
        super.onDestroy()
        if (!requireActivity().isChangingConfigurations) weatherViewModel.setAerisWeatherDisplayed(false)
    }

    companion object {
        fun newInstance() = WeatherForecastFragment()
    }
}

/*
 * Shows the weather composable in a ComposeView, fed with the queried point from the activity-wide
 * view model's basic data, and recomposes whenever that data changes.
 */
package com.galrotra.galrotra.featurequery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.galrotra.activitydetails.weather.ActivityDetailsWeather
import com.galrotra.galrotra.featurequery.richcontent.MapQueryViewModel
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The query card's weather tab (hunt vertical): the weather at the queried point. */
class WeatherTabFragment : Fragment() {

    private val mapQueryViewModel: MapQueryViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, so it
            // follows the view's lifetime rather than the window's.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                YellowstoneTheme {
                    // Collects only while the lifecycle is at least started.
                    val basics by mapQueryViewModel.getBasicData().collectAsStateWithLifecycle()
                    // Before any query the basic data is null, so the composable gets a null
                    // point.
                    ActivityDetailsWeather(basics?.queriedPoint, null)
                }
            }
        }
}

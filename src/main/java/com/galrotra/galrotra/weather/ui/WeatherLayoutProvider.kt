package com.galrotra.galrotra.weather.ui

import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import javax.inject.Inject

/**
 * The weather page's layout for this build's vertical and the user's subscription: the hunt page (with its upsell for
 * basic users) in hunt, the standard page elsewhere.
 */
class WeatherLayoutProvider @Inject constructor(
    private val viewerRepository: ViewerRepository,
) {
    fun get(): WeatherLayout = handleVerticalSpecificBehavior(
        hunt = { if (viewerRepository.subscription.isBasic()) WeatherLayout.HUNT_UPSELL else WeatherLayout.HUNT },
        offroad = { WeatherLayout.STANDARD },
        backcountry = { WeatherLayout.STANDARD },
        fish = { WeatherLayout.STANDARD },
    )
}

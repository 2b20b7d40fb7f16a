package com.galrotra.galrotra.weather

import javax.inject.Qualifier

/** The feature access of the hunt weather page's first milestone (new current-conditions section, accessory widgets). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class WeatherMilestone1

/*
 * Keeps an Android Geocoder and a coroutine dispatcher as private constructor dependencies.
 */
package com.galrotra.common.utils

import android.location.Geocoder
import kotlinx.coroutines.CoroutineDispatcher

class IntentUtilsImpl(
    private val geocoder: Geocoder,
    private val ioDispatcher: CoroutineDispatcher,
) {

    companion object

}

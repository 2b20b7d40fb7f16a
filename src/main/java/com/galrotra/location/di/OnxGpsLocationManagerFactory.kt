/*
 * Declares a factory for OnXGpsLocationManagerImpl, with a default update distance of 1.0 meters
 * and an update time of 250 milliseconds.
 */
package com.galrotra.location.di

import android.content.Context
import com.galrotra.location.OnXGpsLocationManagerImpl

interface OnxGpsLocationManagerFactory {
    fun create(
        context: Context,
        updateDistanceMeters: Float = 1.0f,
        updateTimeMillis: Long = 250L
    ): OnXGpsLocationManagerImpl
}

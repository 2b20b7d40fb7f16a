/*
 * Supplies the satellite basemap as the default basemap type.
 */
package com.galrotra.galrotra.car.v2.di

import com.galrotra.common.data.dtos.BasemapType

object CarDefaultBasemapModule {
    fun provideDefaultBasemapType(): BasemapType = BasemapType.SATELLITE
}

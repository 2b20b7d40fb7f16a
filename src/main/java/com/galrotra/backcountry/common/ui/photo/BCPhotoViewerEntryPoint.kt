package com.galrotra.backcountry.common.ui.photo

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.core.network.connectivity.ConnectivityUtils
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** What the backcountry photo viewers' [BCPhotoViewerViewModel] is made from, for composables outside a Hilt screen. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface BCPhotoViewerEntryPoint {
    fun sendAnalyticsEventUseCase(): SendAnalyticsEventUseCase
    fun connectivityUtils(): ConnectivityUtils
}

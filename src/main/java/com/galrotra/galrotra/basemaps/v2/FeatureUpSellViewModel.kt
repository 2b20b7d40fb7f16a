/*
 * Exposes the repository's network status as LiveData. The upsell dialog reads its latest value
 * directly when it decides whether to send analytics or open the purchase screen.
 */
package com.galrotra.galrotra.basemaps.v2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.galrotra.common.connectivity.ConnectivityRepository
import com.galrotra.common.utils.constants.NetworkType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FeatureUpSellViewModel @Inject constructor(
    private val connectivityRepository: ConnectivityRepository
) : ViewModel() {
    val currentNetworkStatus: LiveData<NetworkType> = connectivityRepository.currentNetworkStatus
}

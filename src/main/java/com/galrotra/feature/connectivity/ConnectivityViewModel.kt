package com.galrotra.feature.connectivity

import androidx.lifecycle.ViewModel
import com.galrotra.core.network.connectivity.ConnectivityProvider
import com.galrotra.core.network.connectivity.ConnectivityUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The device's connectivity (online/offline, including the user's offline mode) for screens.
 */
@HiltViewModel
class ConnectivityViewModel @Inject constructor(
    connectivityUtils: ConnectivityUtils,
) : ViewModel(), ConnectivityProvider by connectivityUtils

package com.galrotra.ui.viewmodel

import kotlinx.coroutines.flow.SharingStarted

/**
 * The sharing policy for flows a ViewModel exposes with stateIn/shareIn: upstream stays active
 * while collected and for 5 seconds after the last collector leaves, so a configuration change
 * does not restart it; the replay cache is kept.
 */
val SharingStarted.Companion.forViewModel: SharingStarted
    get() = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5_000)

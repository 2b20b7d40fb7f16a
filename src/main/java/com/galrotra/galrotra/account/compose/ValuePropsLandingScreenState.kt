package com.galrotra.galrotra.account.compose

/**
 * The value-props landing screen's state as its mappers update it: the subtitle shown and whether
 * the device is connected.
 */
data class ValuePropsLandingScreenState(
    val subtitle: String? = null,
    val isConnected: Boolean = false,
)

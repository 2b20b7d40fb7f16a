package com.galrotra.galrotra.layers.lms

import galrotra.layermanagementservice.api.data.UserLayer

/** The layer management debug card: shown or not, its label, and the user's layers grouped by tag id. */
data class LayerManagementState(
    val isVisible: Boolean,
    val labelText: String,
    val userLayers: Map<String, List<UserLayer>>,
)

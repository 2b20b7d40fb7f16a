/*
 * Carries an optional, mutable photo list as a serializable payload, plus a flag kept only
 * locally.
 */
package com.galrotra.network.markups.models

import com.galrotra.network.photos.models.APIPhoto
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Transient isForCreate is never encoded and decodes as false; photos defaults to null when
 * absent.
 */
@Serializable
data class APIAttachments(
    @Transient val isForCreate: Boolean = false,
    var photos: List<APIPhoto>? = null
)

/*
 * Parcelable offroad deep link that carries a layer id, which may be null.
 */
package com.galrotra.offroad.deeplink

import kotlinx.parcelize.Parcelize

@Parcelize
data class LayerDetailsDeepLink(val id: String?) : OffroadDeepLink

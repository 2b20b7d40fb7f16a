/*
 * Parcelable offroad deep link whose optional id defaults to null when omitted.
 */
package com.galrotra.offroad.deeplink

import kotlinx.parcelize.Parcelize

@Parcelize
data class RecentImageryDeepLink(val id: String? = null) : OffroadDeepLink

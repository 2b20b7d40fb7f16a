/*
 * Pairs an integer pressure trend with an optional rotation angle.
 */
package com.galrotra.galrotra.weather.ui

internal data class PressureTrendDescAndRotation(val trend: Int, val rotation: Float?)

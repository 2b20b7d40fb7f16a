@file:JvmName("BasemapPreferencesDaoImplKt")

package com.galrotra.galrotra.basemaps.v2.dao

import com.galrotra.map.MapMode

/**
 * One key per mode, e.g. SNOW gives "SelectedImagery_SNOW".
 */
fun MapMode.toPreferenceKey() = "SelectedImagery_" + this.name

/*
 * Holds an area's id, trail count, optional name and bounding box; Parcelize generates the
 * Parcelable code.
 */
package com.galrotra.backcountry.area.domain.model

import android.os.Parcelable
import com.galrotra.geometry.ONXBoundingBox
import kotlinx.parcelize.Parcelize

@Parcelize
data class RichContentArea(
    val areaId: String,
    val trailCount: Int,
    val areaName: String?,
    val bBox: ONXBoundingBox?,
) : Parcelable

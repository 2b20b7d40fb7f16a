package com.usercreatedcontent.domain.data.route

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight

/** The parts of a route that change how it is drawn, used to tell whether a route list changed. */
data class ComparisonRoute(
    val contentItemId: String,
    val userId: String,
    val topLatitude: Double,
    val bottomLatitude: Double,
    val rightLongitude: Double,
    val leftLongitude: Double,
    val geometry: String,
    val routeColor: RGBAColor,
    val style: LineStyle,
    val weight: LineWeight,
)

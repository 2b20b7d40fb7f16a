package com.galrotra.landareas.domain.model

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight

/** How a land area outline and fill are drawn on the map. */
data class LandAreaStyle(
    val lineStyle: LineStyle,
    val lineWeight: LineWeight,
    val lineColor: RGBAColor,
    val fillColor: RGBAColor,
)

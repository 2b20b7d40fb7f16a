package com.usercreatedcontent.domain.data.markups

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight

/** Styling given to a line, area or track whose stored style can't be read. */
internal object MarkupDefaults {
    val COLOR: RGBAColor = RGBAColor.RED
    /** The outline colour at a quarter opacity (Android ARGB). */
    val FILL_COLOR: RGBAColor = RGBAColor(255, 0, 0, 64)
    val STYLE: LineStyle = LineStyle.SOLID
    val WEIGHT: LineWeight = LineWeight.NORMAL
}

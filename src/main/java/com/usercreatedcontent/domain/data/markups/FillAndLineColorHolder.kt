package com.usercreatedcontent.domain.data.markups

import com.galrotra.common.color.RGBAColor

/** The fill and line colours last used for an area. */
data class FillAndLineColorHolder(val fillColor: RGBAColor, val lineColor: RGBAColor)

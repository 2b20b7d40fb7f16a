package com.usercreatedcontent.ui.base.events

import com.galrotra.markups.data.entity.Markup
import com.usercreatedcontent.ui.core.data.UIEvent

/** A markup drawn over the map for viewing was selected ([Markup.isSelected]) or deselected. */
data class SketcherEvent(val markup: Markup) : UIEvent

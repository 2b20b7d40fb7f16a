package com.usercreatedcontent.ui.base.events

import com.usercreatedcontent.ui.core.data.UIEvent

/** Leave the screen (its close button, or after the content was deleted). */
object ExitEvent : UIEvent

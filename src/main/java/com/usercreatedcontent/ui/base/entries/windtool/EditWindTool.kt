package com.usercreatedcontent.ui.base.entries.windtool

import com.usercreatedcontent.ui.core.data.UIEvent

/** Open the waypoint's wind tool (a member without it is offered the upgrade instead). */
data class EditWindTool(val contentId: String) : UIEvent

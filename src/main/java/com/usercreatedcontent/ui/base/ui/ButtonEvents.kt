package com.usercreatedcontent.ui.base.ui

import com.usercreatedcontent.ui.core.data.UIEvent

// The events of the details' action buttons; each names the content they act on.

data class EditButtonEvent(val contentId: String) : UIEvent

data class AddToFolderButtonEvent(val contentId: String) : UIEvent

data class ShareButtonEvent(val contentId: String) : UIEvent

data class ExportButtonEvent(val contentId: String) : UIEvent

data class NavigateToButtonEvent(val contentId: String) : UIEvent

data class RoutToButtonEvent(val contentId: String) : UIEvent

data class GotToWaypointButtonEvent(val contentId: String) : UIEvent

/** Delete: the details screen asks to confirm, then deletes through UCCBridgeRepository and leaves. */
data class DeleteButtonEvent(val contentId: String) : UIEvent

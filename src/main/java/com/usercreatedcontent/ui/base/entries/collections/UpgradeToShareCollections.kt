package com.usercreatedcontent.ui.base.entries.collections

import com.usercreatedcontent.ui.core.data.UIEvent

/** Sharing folders needs a paid membership: offer the upgrade. */
object UpgradeToShareCollections : UIEvent

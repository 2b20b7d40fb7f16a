package com.galrotra.galrotra.ski.ui.state

import com.galrotra.backcountry.guidebook.GuideBookNavigation
import kotlinx.coroutines.flow.StateFlow

/** The ski tour details screen's back stack of the content it showed. */
internal interface SkiTourDetailsNavStack {
    val currentContentParams: StateFlow<Pair<GuideBookNavigation, IsNewContent>?>
    val hasPreviousContent: Boolean
    fun loadNewContent(params: GuideBookNavigation)
    fun loadPreviousContent()
    fun clearAllContent()
}

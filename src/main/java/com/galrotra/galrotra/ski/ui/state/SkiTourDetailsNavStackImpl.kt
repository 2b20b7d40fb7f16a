/*
 * Keeps a back stack of guidebook navigation params and publishes its top entry as a state flow,
 * paired with true when pushed and false when reached by going back.
 */
package com.galrotra.galrotra.ski.ui.state

import com.galrotra.backcountry.guidebook.GuideBookNavigation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

// Notes: This class tracks the navigation params for the ski tour details screen.
internal class SkiTourDetailsNavStackImpl : SkiTourDetailsNavStack {
    private val _currentContentParams = MutableStateFlow<Pair<GuideBookNavigation, IsNewContent>?>(null)
    override val currentContentParams: StateFlow<Pair<GuideBookNavigation, IsNewContent>?>
        get() = _currentContentParams.asStateFlow()
    private val paramsBackStack = mutableListOf<GuideBookNavigation>()

    /**
     * More than one entry is needed because the top entry is the content now shown.
     */
    override val hasPreviousContent: Boolean get() = paramsBackStack.size > 1

    override fun loadNewContent(params: GuideBookNavigation) {
        _currentContentParams.update {
            paramsBackStack.add(params)
            params to IsNewContent(true)
        }
    }

    override fun loadPreviousContent() {
        _currentContentParams.update {
            // Pops the current entry; with one entry left, e.g. stack [A], A is popped and the
            // published value becomes null.
            paramsBackStack.removeLastOrNull()
            paramsBackStack.lastOrNull()?.let { prevParam ->
                prevParam to IsNewContent(false)
            }
        }
    }

    override fun clearAllContent() {
        _currentContentParams.update {
            paramsBackStack.clear()
            null
        }
    }
}

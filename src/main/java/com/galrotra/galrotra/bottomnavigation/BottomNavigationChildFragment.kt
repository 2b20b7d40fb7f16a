/*
 * Base for fragments shown under bottom navigation, giving them a shared navigation view model and
 * an overridable hook for header action button events.
 */
package com.galrotra.galrotra.bottomnavigation

import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding

import com.galrotra.common.base.ViewBindingFragment
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEvent

abstract class BottomNavigationChildFragment<T : ViewBinding> : ViewBindingFragment<T>() {
    /**
     * activityViewModels scopes this to the host activity, so sibling child fragments share one
     * instance.
     */
    val bottomNavigationViewModel: BottomNavigationViewModel by activityViewModels()

    open fun onHeaderActionButtonEvent(event: ActionsWidgetEvent) {
        // no actions by default
    }
}

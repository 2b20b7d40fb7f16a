/*
 * Renders the actions widget button and sends each event it raises to the fragment currently shown
 * in the bottom navigation container. The state is passed through unchanged.
 */
package com.galrotra.galrotra.bottomnavigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galrotra.galrotra.R
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetButtonState
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEvent
import com.galrotra.galrotra.actionbuttons.widget.ui.ActionsWidgetButton

/**
 * Composable function wrapper for the Actions Widget
 */
class ActionsWidgetButtonContent(
    private val state: ActionsWidgetButtonState,
    private val fragment: BottomNavigationFragment,
) {
    @Composable
    operator fun invoke() {
        // The event callback is remembered with the fragment as its key, so recompositions reuse
        // one lambda until a different fragment is supplied.
        ActionsWidgetButton(
            state = state,
            onEvent = remember(fragment) {
                { event: ActionsWidgetEvent -> handleEvent(fragment, event) }
            },
        )
    }

    /**
     * Handle events from the Actions Widget and forward them to the child fragment
     */
    private fun handleEvent(fragment: BottomNavigationFragment, event: ActionsWidgetEvent) {
        // findFragmentById returns null when the container is empty, and null fails the type check
        // below. If the container is empty, or holds a fragment that is not a
        // BottomNavigationChildFragment, the event is silently dropped.
        val fragmentByTag = fragment.childFragmentManager.findFragmentById(R.id.bottom_navigation_fragment_container)
        if (fragmentByTag is BottomNavigationChildFragment<*>) {
            fragmentByTag.onHeaderActionButtonEvent(event)
        }
    }
}

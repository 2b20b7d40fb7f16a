package com.galrotra.galrotra

import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import com.galrotra.hunt.uccliveevents.presentation.UCCLiveEventsDebugFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that reacts to UCC Live Events debug sheet visibility changes.
 *
 * When a boolean is emitted:
 *  - `true` — if no fragment with [tag] is found in the fragment manager, a new
 *    [UCCLiveEventsDebugFragment] slides in via [MainActivity.showFragmentSlide].
 *  - `false` — if [MainActivity.overlayFragment] is the debug fragment, the back stack is popped
 *    inclusively down to the debug fragment's transaction.
 */
internal class UccLiveEventsDebugCollector(
    private val activity: MainActivity,
    private val tag: String,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        when {
            // A repeated true adds nothing while a fragment with this tag exists.
            value && activity.supportFragmentManager.findFragmentByTag(tag) == null -> {
                activity.showFragmentSlide(UCCLiveEventsDebugFragment.newInstance())
            }

            // False only acts when the debug sheet is the overlay, so other screens are never
            // popped.
            !value && activity.overlayFragment is UCCLiveEventsDebugFragment -> {
                // Inclusive: the named transaction itself is popped along with everything above
                // it.
                activity.supportFragmentManager.popBackStack(
                    activity.alternateContentTransactionName(UCCLiveEventsDebugFragment::class),
                    POP_BACK_STACK_INCLUSIVE,
                )
            }
        }
    }
}

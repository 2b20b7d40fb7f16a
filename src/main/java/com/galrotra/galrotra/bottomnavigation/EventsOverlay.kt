/*
 * The fragment's own view is an empty placeholder; it writes into the LinearLayout handed to
 * newInstance, rebuilding that group's rows each time the activity-scoped view model's analytics
 * events emit while the view is at least started.
 */
package com.galrotra.galrotra.bottomnavigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.galrotra.analyticsevents.external.EventDebugOverlayViewModel

/**
 * The analytics events overlay over the map (turned on in the employee settings): lists the latest
 * events sent, newest first, in the overlay's group of the bottom navigation's layout.
 */
class EventsOverlay : Fragment() {

    private val eventsOverlayViewModel: EventDebugOverlayViewModel by activityViewModels()

    private var eventsGroup: LinearLayout? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collecting from the view's lifecycle pauses updates below STARTED and ends the
        // collection when the view is destroyed.
        eventsOverlayViewModel.analyticsEvents.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) { events ->
            eventsGroup?.run {
                // Clearing first makes each emission replace the rows rather than append to them.
                removeAllViews()
                // Each pair becomes one row reading "sentAt name"; an empty list leaves the group
                // empty.
                events.forEach { (event, sentAt) ->
                    addView(TextView(context).apply { text = "$sentAt ${event.name}" })
                }
                // The group is made visible on every emission, including an empty one.
                visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(requireContext())

    companion object {
        // This is the only place the group is set, so an instance created any other way never
        // shows rows.
        fun newInstance(eventsGroup: LinearLayout): EventsOverlay = EventsOverlay().apply { this.eventsGroup = eventsGroup }
    }
}

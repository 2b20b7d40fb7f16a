package com.galrotra.common.livedata

import androidx.lifecycle.Observer

/**
 * An [Observer] for [Event]s, simplifying the pattern of checking if the [Event]'s content has
 * already been handled.
 *
 * [onEventUnhandledContent] is *only* called if the [Event]'s contents has not been handled.
 *
 * Usage:
 * ```
 * myViewModel.myLiveData.observe(viewLifeCycleOwner, EventObserver{
 *     doSomething(it)
 * })
 * ```
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    /**
     * Null events are ignored, and once one observer reads an Event, others on the same LiveData
     * get nothing.
     */
    override fun onChanged(event: Event<T>) {
        event.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}

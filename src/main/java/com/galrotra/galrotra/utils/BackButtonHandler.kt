/*
 * Sends system back presses to a fragment's handler, following the lifecycle it observes: the
 * callback is added to the activity's dispatcher on start, is enabled only between resume and
 * pause, and is removed on stop.
 */
package com.galrotra.galrotra.utils

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class BackButtonHandler(
    private val fragment: Fragment,
    private val handleBackPress: () -> Unit,
) : LifecycleObserver {
    /**
     * Starts disabled, so back presses pass through until onResume enables it.
     */
    private val onBackPressed = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            handleBackPress()
        }
    }

    /**
     * Keeps a repeated start from adding the callback twice and a repeated stop from removing it
     * twice.
     */
    private var registered = false

    fun setEnabled(value: Boolean) {
        onBackPressed.isEnabled = value
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (!registered) {
            // Needs an attached fragment with a created view.
            fragment.requireActivity()
                .onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner, onBackPressed)
            registered = true
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        setEnabled(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        setEnabled(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (registered) {
            onBackPressed.remove()
            registered = false
        }
    }
}

/*
 * Observes a lifecycle and exposes two signals: a boolean that is true from onStart until onStop,
 * and an Event posted to LiveData on each onResume.
 */
package com.galrotra.galrotra

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galrotra.common.livedata.Event
import com.galrotra.common.livedata.postEvent

class ApplicationObserver : DefaultLifecycleObserver {
    private val _isOnResume = MutableLiveData<Event<Unit>>()
    val isOnResume: LiveData<Event<Unit>> get() = _isOnResume
    /**
     * A plain field rather than LiveData, so callers must poll it through getIsOnStart.
     */
    private var _isOnStart = false
    fun getIsOnStart(): Boolean = _isOnStart

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        _isOnStart = true
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        _isOnResume.postEvent(Unit)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        _isOnStart = false
    }
}

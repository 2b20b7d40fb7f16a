/*
 * LiveData helpers for one-shot Event observation and for thread-aware value updates.
 */
package com.galrotra.common.livedata

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun <T> LiveData<Event<T>>.observeEvents(owner: LifecycleOwner, onDataChanged: (T) -> Unit) {
    this.observe(
        owner, EventObserver(onDataChanged)
    )
}

fun <T> MutableLiveData<T>.setOrPost(value: T) {
    // On the main thread the value is set at once, and elsewhere it is posted.
    if (Looper.getMainLooper().thread == Thread.currentThread()) {
        this.value = value
    } else {
        this.postValue(value)
    }
}

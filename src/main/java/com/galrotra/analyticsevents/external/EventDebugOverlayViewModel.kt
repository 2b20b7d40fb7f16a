/*
 * Keeps a newest-first list of recent analytics events, each paired with its arrival time as text.
 * Events are collected from the repository's flow for as long as the view model lives, and null
 * emissions are skipped.
 */
package com.galrotra.analyticsevents.external

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn

@HiltViewModel
class EventDebugOverlayViewModel @Inject constructor(analyticsEventRepository: AnalyticsEventRepository) : ViewModel() {

    private val _analyticsEvents = MutableStateFlow<List<Pair<AnalyticsEvent, String>>>(listOf())
    val analyticsEvents: StateFlow<List<Pair<AnalyticsEvent, String>>> = _analyticsEvents

    init {
        analyticsEventRepository.eventFlow.onEach { event ->
            if (event != null) {
                addToEventsList(event)
            }
        }.launchIn(viewModelScope)
    }

    private fun addToEventsList(newEvent: AnalyticsEvent) {
        // Keeps the ten newest existing entries and then puts the new one first, so the list holds
        // at most eleven; with eleven stored, the oldest is dropped before the insert.
        _analyticsEvents.value = _analyticsEvents.value
            .take(10)
            .toMutableList()
            .apply {
                add(
                    0,
                    newEvent to Calendar.getInstance().time.toString()
                )
            }
    }

    companion object
}

package com.galrotra.galrotra.navigation.gotopoint

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The go-to-point navigation of the main screen: which content, if any, the user is being led to. */
@HiltViewModel
class GoToNavigationViewModel @Inject constructor() : ViewModel() {
    private val _navigatingToContentId = MutableStateFlow<String?>(null)

    /** The uuid of the content being navigated to; null when no go-to navigation runs. */
    val navigatingToContentId: StateFlow<String?> = _navigatingToContentId.asStateFlow()

    fun isNavigatingToContent(contentId: String): Boolean = _navigatingToContentId.value == contentId

    /** The user is now led to [contentId] (a waypoint's uuid). */
    fun startGoTo(contentId: String) {
        _navigatingToContentId.value = contentId
    }
}

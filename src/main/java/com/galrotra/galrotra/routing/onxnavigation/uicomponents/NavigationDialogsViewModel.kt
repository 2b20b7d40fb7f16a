package com.galrotra.galrotra.routing.onxnavigation.uicomponents

import androidx.lifecycle.ViewModel
import com.galrotra.map.NavigateToOrigin
import com.galrotra.map.NavigateToPoint
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The navigation dialogs over the map: which one is asked for (the in-app / other app choice for a point). */
class NavigationDialogsViewModel : ViewModel() {

    /** The point the user is asked to navigate to, and from where. */
    data class UserNavChoice(val point: NavigateToPoint, val origin: NavigateToOrigin)

    private val _userNavChoiceDialog = MutableStateFlow<UserNavChoice?>(null)
    val userNavChoiceDialog: StateFlow<UserNavChoice?> = _userNavChoiceDialog.asStateFlow()

    fun showUserNavChoiceDialog(point: NavigateToPoint, origin: NavigateToOrigin) {
        _userNavChoiceDialog.value = UserNavChoice(point, origin)
    }

    fun dismissUserNavChoiceDialog() {
        _userNavChoiceDialog.value = null
    }
}

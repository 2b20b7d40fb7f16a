package com.galrotra.galrotra.activitydetails

import androidx.lifecycle.ViewModel
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The activity details flow's state: the route it was opened for, and whether its card is at full height. */
@HiltViewModel
class ActivityDetailsViewModel @Inject constructor() : ViewModel() {

    private val _cardFullHeight = MutableStateFlow(false)
    val cardFullHeight: StateFlow<Boolean> = _cardFullHeight.asStateFlow()

    /** The route the flow was opened for. */
    var loadedKeys: ActivityDetailsKeys? = null
        private set

    fun start(keys: ActivityDetailsKeys) {
        loadedKeys = keys
    }

    fun onCardHeightChanged(isCardFullHeight: Boolean) {
        _cardFullHeight.value = isCardFullHeight
    }
}

package com.galrotra.galrotra.ski.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** What every ski details card shares: whether the device is online and whether the viewer is a basic member. */
data class SkiTourDetailsChildBaseState(
    val isOnline: Boolean = true,
    val isBasicUser: Boolean = true,
)

/** The base of the ski details cards' view models (region, zone, route, route list). */
abstract class BaseSkiTourDetailsChildViewModel(
    connectivityUtils: ConnectivityUtils,
    viewerRepository: ViewerRepository,
    userUnitsUseCase: UserUnitsUseCase,
    ioDispatcher: CoroutineDispatcher,
    val richContentRepository: RichContentRepository,
) : ViewModel() {

    private val _baseState = MutableStateFlow(SkiTourDetailsChildBaseState())
    val baseState: StateFlow<SkiTourDetailsChildBaseState> = _baseState.asStateFlow()

    /** The member's unit system, read once. */
    val unitSystemPreference: Deferred<UnitSystem> =
        viewModelScope.async(ioDispatcher, start = CoroutineStart.LAZY) { userUnitsUseCase() }

    init {
        viewModelScope.launch {
            connectivityUtils.onlineFlow.collect { online -> _baseState.update { it.copy(isOnline = online) } }
        }
        viewModelScope.launch {
            viewerRepository.subscriptionFlow.collect { subscription -> _baseState.update { it.copy(isBasicUser = subscription.isBasic()) } }
        }
    }
}

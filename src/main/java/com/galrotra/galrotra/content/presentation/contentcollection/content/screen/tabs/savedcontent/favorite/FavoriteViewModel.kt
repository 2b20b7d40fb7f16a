package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.favorite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.FavoritePagingDatasource
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.favorite.FavoritableType
import com.galrotra.useractions.UserActionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** A saved type's list: the favourites its pager loads, as far as they are loaded. */
open class FavoriteViewModel(
    private val send: SendAnalyticsEventUseCase,
    private val connectivityUtils: ConnectivityUtils,
    private val viewerRepository: ViewerRepository,
    val favoritableType: FavoritableType,
    pagerSource: FavoritePagingDatasource,
    private val logUserAction: UserActionRepository,
) : ViewModel() {
    private val _favorites = MutableStateFlow<List<Any>>(emptyList())
    val favorites: StateFlow<List<Any>> = _favorites.asStateFlow()

    private val differ = AsyncPagingDataDiffer(
        diffCallback = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        },
        updateCallback = object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = changed()
            override fun onRemoved(position: Int, count: Int) = changed()
            override fun onMoved(fromPosition: Int, toPosition: Int) = changed()
            override fun onChanged(position: Int, count: Int, payload: Any?) = changed()
        },
    )

    init {
        viewModelScope.launch { pagerSource.flow.collectLatest(differ::submitData) }
    }

    private fun changed() {
        _favorites.value = differ.snapshot().items
    }
}

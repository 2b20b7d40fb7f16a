/*
 * Turns a pager's pages into a plain StateFlow list for Compose. The pager's PagingData is fed
 * into an AsyncPagingDataDiffer, and every update the differ reports rebuilds the list from its
 * loaded snapshot. Each rebuild filters out the ids removed through remove. The removal set is
 * never cleared, so an item stays hidden even if a later page or refresh brings it back.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.favorite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.FavoritePagingDatasource
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.favorite.FavoritableType
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.favorite.FavoriteItem
import com.galrotra.useractions.UserActionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/** A saved type's list: the favourites its pager loads, as far as they are loaded, less those removed here. */
open class FavoriteViewModel(
    private val send: SendAnalyticsEventUseCase,
    private val connectivityUtils: ConnectivityUtils,
    private val viewerRepository: ViewerRepository,
    val favoritableType: FavoritableType,
    pagerSource: FavoritePagingDatasource,
    private val logUserAction: UserActionRepository,
) : ViewModel() {
    /**
     * Ids are only ever added, and only after the server has accepted the removal.
     */
    private val removed = mutableSetOf<String>()
    private val _favorites = MutableStateFlow<List<Any>>(emptyList())
    val favorites: StateFlow<List<Any>> = _favorites.asStateFlow()

    /**
     * The differ is used only for its snapshot and its change callbacks; the positions it reports
     * are ignored.
     */
    private val differ = AsyncPagingDataDiffer(
        diffCallback = object : DiffUtil.ItemCallback<Any>() {
            // Items compare by equality, so a FavoriteItem whose name changes counts as a
            // different item and shows up as a remove plus an insert.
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
        // collectLatest drops the previous submission as soon as the pager emits new PagingData.
        viewModelScope.launch { pagerSource.flow.collectLatest(differ::submitData) }
    }

    /** Takes [item] out of the user's favourites and off the list (kept as it is when the server refuses). */
    fun remove(item: FavoriteItem) {
        viewModelScope.launch {
            try {
                favoritableType.removeFavorite(item.id)
                removed += item.id
                // The list is rebuilt at once, because no differ callback fires for a local
                // removal.
                changed()
            } catch (e: Exception) {
                // A failure skips the two lines above, so removed is left untouched and the item
                // stays listed; errors that rethrowIfCancelled does not rethrow are only logged.
                CoroutineUtils.rethrowIfCancelled(e)
                Timber.e(e)
            }
        }
    }

    private fun changed() {
        _favorites.value = differ.snapshot().items.filterNot { it is FavoriteItem && it.id in removed }
    }
}

/*
 * Holds the shared pieces of every saved route type's section. FavoriteEntryDependencies bundles
 * what the view model and pager need. FavoriteContentEntry builds one FavoriteViewModel per type,
 * collects its list, and draws the type's title, then either the empty text or a row per favourite
 * with a remove action. A type plugs in by passing its FavoritableType, which serves as the title
 * source, the page queries and the removal. A subclass may override createViewModel to use another
 * view model.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.favorite.FavoriteViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui.EllipsisMenuText
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui.FavoritesEmptyItem
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.favorite.FavoritableType
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.favorite.FavoriteItem
import com.galrotra.galrotra.retrofit.graphql.GraphQLClient
import com.galrotra.useractions.UserActionRepository
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

/** What every saved type's list is made with. */
class FavoriteEntryDependencies @Inject constructor(
    val send: SendAnalyticsEventUseCase,
    val connectivityUtils: ConnectivityUtils,
    val viewerRepository: ViewerRepository,
    val logUserAction: UserActionRepository,
    val graphQLClient: GraphQLClient,
    @IODispatcher val ioDispatcher: CoroutineDispatcher,
)

/** A saved type of the saved tab: its title, then its favourites (a row each, which can be removed) or its empty text. */
abstract class FavoriteContentEntry(
    protected val dependencies: FavoriteEntryDependencies,
    protected val queries: FavoritableType,
) : MyContentEntry {
    override val title: Int get() = queries.title

    /**
     * Called only when no view model is stored yet under this type's key.
     */
    protected open fun createViewModel(): FavoriteViewModel = with(dependencies) {
        FavoriteViewModel(send, connectivityUtils, viewerRepository, queries, FavoritePagerBase(ioDispatcher, graphQLClient, queries), logUserAction)
    }

    @Composable
    override fun Content() {
        // Keyed on the queries' class name, so each saved type in the same owner gets its own view
        // model; without a key, types drawn with the same view-model class would share the first
        // one created.
        val model = viewModel(key = queries.javaClass.name) { createViewModel() }
        // Collected only while the lifecycle is at least started.
        val favorites by model.favorites.collectAsStateWithLifecycle()
        Column {
            Text(stringResource(queries.title), Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
            // The list starts as emptyList, so the empty text also shows until the first page has
            // loaded.
            if (favorites.isEmpty()) FavoritesEmptyItem(queries.emptyMessage)
            // Entries that are not FavoriteItems are skipped here but still count for the
            // emptiness check above.
            favorites.filterIsInstance<FavoriteItem>().forEach { favorite ->
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
                    // A favourite with a null name shows a blank label, and the weight pushes the
                    // remove label to the row's end.
                    Text(favorite.name.orEmpty(), Modifier.weight(1f))
                    // The tap removes the favourite at once with no confirmation; the row leaves
                    // only after the server accepts.
                    Box(Modifier.clickable { model.remove(favorite) }) { EllipsisMenuText(R.string.remove_from_saved) }
                }
            }
        }
    }
}

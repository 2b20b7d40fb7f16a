/*
 * Merges several user-generated content providers into one source: their selected-item streams are
 * combined into a single list that leaves out lists carrying the default provider key, and their
 * working flags are joined. Selection rules fan out to every provider in parallel, and content
 * events go to the one provider whose key matches the item. The shared providersResponded counter
 * decides when the list-viewed analytics event starts being sent.
 */
package com.galrotra.galrotra.content.contentlist.providers.group

import com.galrotra.galrotra.content.common.analytics.MyContentAnalyticsEventType
import com.galrotra.galrotra.content.common.analytics.MyContentListAnalyticsManager
import com.galrotra.galrotra.content.contentlist.filters.rules.RuleList
import com.galrotra.galrotra.content.contentlist.filters.rules.isEmpty
import com.galrotra.galrotra.content.contentlist.key.ContentProviderKey
import com.galrotra.galrotra.content.contentlist.providers.UserGeneratedContentProvider
import com.galrotra.galrotra.content.contentlist.shared.state.ContentEvent
import com.galrotra.galrotra.content.contentlist.shared.state.ContentList
import com.galrotra.galrotra.content.contentlist.shared.state.defaultProviderKey

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class GroupUserGeneratedContentProvider(
    private val contentProviders: List<UserGeneratedContentProvider>,
    private val myContentListAnalyticsManager: MyContentListAnalyticsManager,
    private val dispatcher: CoroutineDispatcher,
) {
    private var selectJob: Job? = null
    /**
     * Counts emissions of the combined stream and is never reset, so once it reaches the number of
     * non-system lists, every later emission sends the analytics event.
     */
    var providersResponded: AtomicInteger = AtomicInteger(0)
        private set

    /**
     * Each emission sums the counts and concatenates the items of the non-system lists in provider
     * order, and tags the result with the group key.
     */
    val selectedItems: Flow<ContentList> = combine(contentProviders.map { it.selectedItems }) { lists ->
        val nonSystemLists = lists.filter { it.contentProviderKey != defaultProviderKey }
        nonSystemLists.forEach { list ->
            Timber.tag("UGCContent:").d("${list.contentProviderKey} displayable items: ${list.filteredCount} of ${list.unfilteredCount} total items")
        }
        // The list-viewed event is sent only once the responded count matches the number of lists
        if (providersResponded.get() == nonSystemLists.size) {
            myContentListAnalyticsManager.send(
                MyContentAnalyticsEventType.ListViewedEvent(
                    nonSystemLists,
                ),
            )
        } else {
            // With two non-system lists, the first two emissions raise the count to 1 and then 2,
            // and the third emission sends the event.
            providersResponded.incrementAndGet()
        }

        ContentList(
            contentProviderKey = contentProviderKey,
            unfilteredCount = nonSystemLists.sumOf { it.unfilteredCount },
            filteredCount = nonSystemLists.sumOf { it.filteredCount },
            contentList = nonSystemLists.fold(emptyList()) { acc, list -> acc + list.contentList },
        )
    }

    val isWorking: Flow<Boolean> = combine(contentProviders.map { it.isWorking }) {
        // Reports true while any provider is working.
        it.reduce { acc, b -> acc || b }
    }

    suspend fun select(rules: RuleList) {
        // Empty rules return early without cancelling an earlier selection.
        if (rules.isEmpty) return
        selectJob?.cancel()
        // coroutineScope waits for its children, so select resumes only after every provider's
        // select has finished or been cancelled.
        coroutineScope {
            selectJob = launch {
                withContext(dispatcher) {
                    contentProviders.forEach {
                        launch {
                            it.select(rules)
                        }
                    }
                }
            }
        }
    }

    suspend fun onEvent(event: ContentEvent) = withContext(dispatcher) {
        // If no provider's key matches the item, nothing is called and the result is null.
        contentProviders.firstOrNull {
            it.contentProviderKey == event.contentItem.meta().contentProviderKey
        }?.onEvent(event)
    }

    /**
     * This is declared after selectedItems but is read only when the combine lambda runs on
     * collection, which happens after construction.
     */
    private val contentProviderKey = ContentProviderKey("group")

    companion object
}

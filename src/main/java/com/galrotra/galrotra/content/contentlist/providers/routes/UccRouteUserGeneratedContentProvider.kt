/*
 * Builds the route section of a content list from the route repository. Routes are narrowed by
 * folder, property bounds, sharing, text search and viewport, then sorted and optionally grouped
 * under section headers. selectedItems restarts selectedRouteFlow once at start and again on each
 * refresh signal. selectedRouteFlow recomputes through selectInternal whenever the external rules,
 * local rules or route list change, and sets working to true before the work and false after it.
 * Refresh signals fire only when a modified folder matches the collection rule in the latest
 * replayed external rules.
 */
package com.galrotra.galrotra.content.contentlist.providers.routes

import com.galrotra.common.migration.MarkupType
import com.galrotra.common.utils.toTitleCase
import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.filters.rules.areMyContentTypesSupported
import com.galrotra.galrotra.content.contentlist.filters.rules.toList
import com.galrotra.galrotra.content.contentlist.key.ContentProviderKey
import com.galrotra.galrotra.content.contentlist.providers.UserGeneratedContentProvider
import com.galrotra.galrotra.content.contentlist.providers.markups.formatRouteCreateDateInstant
import com.galrotra.galrotra.content.contentlist.providers.markups.roundToDay
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.makeUccRouteListItems
import com.galrotra.galrotra.content.contentlist.shared.state.ContentItemMetadata
import com.galrotra.galrotra.content.contentlist.shared.state.ContentList
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import com.galrotra.galrotra.content.contentlist.shared.state.emptyContentList
import com.galrotra.galrotra.content.domain.useCase.markups.FetchFirstSharedAuthorUseCase
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.useCase.ObserveFolderAndLandAreaCollectionsUseCase
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.data.route.Route
import com.usercreatedcontent.domain.extensions.envelope
import com.usercreatedcontent.domain.repository.CollectionRepository
import com.usercreatedcontent.domain.repository.RouteRepository
import java.util.UUID
import com.galrotra.core.coroutines.IODispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

class UccRouteUserGeneratedContentProvider @Inject constructor(
    private val routeRepository: RouteRepository,
    private val collectionRepository: CollectionRepository,
    private val fetchSharedAuthors: FetchFirstSharedAuthorUseCase,
    observeCollectionModifiedUseCase: ObserveFolderAndLandAreaCollectionsUseCase,
    @IODispatcher private val dispatcher: CoroutineDispatcher,
) : UserGeneratedContentProvider() {

    override val contentProviderKey: ContentProviderKey = ContentProviderKey("route")

    /**
     * Flow that emits a signal and should trigger available content to be refreshed
     * This is triggered by folders being modified which may contain routes
     */
    override val currentFolderRefreshedSignal: Flow<Unit> =
        observeCollectionModifiedUseCase().transformLatest { refreshedFolders ->
            emitAll(
                flow {
                    // Reads the latest external rules from the replay cache without subscribing;
                    // if nothing has been replayed yet, rules is null and no signal is emitted.
                    val rules = externalRules.replayCache.lastOrNull()
                    val currentCollection = rules?.filterIsInstance<Rule.Collection>()?.firstOrNull()

                    if (currentCollection != null) {
                        // A failed folder result gives null and is treated like an empty list, so
                        // it triggers no refresh.
                        val folders = refreshedFolders.getOrNull()
                        if (!folders.isNullOrEmpty()) {
                            // Example: the collection rule names folder A; modified folders A and
                            // B emit one Unit, while B alone emits nothing.
                            if (folders.any { it.uuid == currentCollection.collectionId }) {
                                emit(Unit)
                            }
                        }
                    }
                },
            )
        }

    /**
     * combine emits only after all three flows have emitted once. The route list value is ignored
     * and acts only as a trigger, because selectInternal reads the routes again itself.
     */
    private val selectedRouteFlow: Flow<ContentList> =
        combine(
            externalRules,
            localRules,
            routeRepository.getAllRoutes(),
        ) { externalRules, localRules, _ ->
            if (!externalRules.areMyContentTypesSupported(supportedTypes)) {
                // Unsupported content types give an empty list keyed to this provider, and working
                // is left untouched.
                return@combine ContentList(contentProviderKey = contentProviderKey)
            }
            // working is set before and after selectInternal so observers can tell when a
            // recomputation is running.
            working.emit(true)
            val allRules = externalRules + localRules.toList()
            val result = selectInternal(allRules)
            working.emit(false)
            result
        }

    /**
     * Emits available content that meets internal and external rules
     */
    override val selectedItems: Flow<ContentList> = currentFolderRefreshedSignal
        .onStart { emit(Unit) }
        .transformLatest { emitAll(selectedRouteFlow) }
        .flowOn(dispatcher)

    /**
     * The combine lambda reads this list only when the flow is collected, which happens after
     * construction, so the later declaration order does not matter.
     */
    override val supportedTypes = listOf<Any>(MarkupType.ROUTE)

    /**
     * Builds list item for this [contentProviderKey] with the appropriate headers depending on grouping specified in [rules]
     */
    private fun makeListItems(
        sectionHeader: String,
        groupKey: Any,
        contentProviderKey: ContentProviderKey,
        items: List<Route>,
        rules: List<Rule>,
    ): List<ContentListItem> {
        // Only the first CollapsedGroups rule counts.
        val collapsedGroupMap = rules.filterIsInstance<Rule.CollapsedGroups>().firstOrNull()
        // A section is expanded unless its groupKey is listed as collapsed; with no rule, every
        // section is expanded.
        val expandSection = collapsedGroupMap?.collapsedGroups?.contains(groupKey) != true
        // The header comes first and its uuid contains a random UUID, so each rebuild gives a new
        // id; group holds the number of routes in the section.
        return listOf(
            ContentListItem.ContentListSectionState(
                metadata = ContentItemMetadata(
                    uuid = "${sectionHeader}_${contentProviderKey}_${UUID.randomUUID()}" + "_header",
                    type = groupKey,
                    groupKey = groupKey,
                    contentProviderKey = contentProviderKey,
                ),
                title = sectionHeader.toTitleCase(),
                isExpanded = expandSection,
                group = items.count(),
            ),
        ) + items.makeUccRouteListItems(contentProviderKey, expandSection, rules)
    }

    /**
     * Applies the property, shared, text and viewport filters in that order, each using only the
     * first rule of its kind. A missing rule passes the list through unchanged. The function
     * suspends because author lookups suspend.
     */
    suspend fun List<Route>.filterRoutes(
        rules: List<Rule>,
    ): List<Route> {
        val propertyBoundsRule = rules.filterIsInstance<Rule.PrivatePropertyBounds>().firstOrNull()
        val propertyRoutes = if (propertyBoundsRule != null) {
            filter { route ->
                propertyBoundsRule.propertyInfo.content.routes.contains(route.contentItemId)
            }
        } else {
            this
        }

        val sharedContentRule = rules.filterIsInstance<Rule.SharedContent>().firstOrNull()
        val sharedRoutes = if (sharedContentRule != null) {
            propertyRoutes.filter {
                // The author lookup uses sharedUserId when it is set, otherwise userId.
                val authorUuid = fetchSharedAuthors(it.sharedUserId ?: it.userId)?.uuid
                sharedContentRule.matches(authorUuid)
            }
        } else {
            propertyRoutes
        }

        val textSearchRule = rules.filterIsInstance<Rule.TextSearch>().firstOrNull()
        val searchedRoutes = if (textSearchRule != null) {
            sharedRoutes.filter {
                val authorName = fetchSharedAuthors(it.sharedUserId ?: it.userId)?.displayName
                // Matches the search against the route name and the author's display name, which
                // may be null.
                textSearchRule.matchesAny(it.name, authorName)
            }
        } else {
            sharedRoutes
        }

        val viewportRule = rules.filterIsInstance<Rule.ViewportBounds>().firstOrNull()
        return if (viewportRule != null) {
            searchedRoutes.filter {
                // Routes without an envelope are always included.
                val envelope = it.envelope ?: return@filter true
                // Routes with an envelope are kept only if that envelope intersects the viewport
                // extent.
                envelope.intersects(viewportRule.viewportExtent)
            }
        } else {
            searchedRoutes
        }
    }

    override suspend fun selectInternal(
        rules: List<Rule>,
    ): ContentList {
        val folderRule = rules.filterIsInstance<Rule.Collection>().firstOrNull()
        val contentTypeRule = rules.filterIsInstance<Rule.ContentType>().firstOrNull()

        // Takes the current snapshot of the route flow; the result is null if the flow ends
        // without emitting.
        val routes = routeRepository.getAllRoutes().firstOrNull()

        //return collection items if available
        val folderRoutes = if (folderRule != null && routes != null) {
            // A route is kept when the folder holds an item of type ROUTE whose entityId equals
            // the route's contentItemId. The folder items are fetched for each route.
            routes.filter { route ->
                val contentInContainer = collectionRepository.getCollectionsItems(folderRule.collectionId)
                contentInContainer
                    .filter { it.type == ContentItemType.ROUTE }
                    .any { it.entityId == route.contentItemId }
            }
        } else {
            null
        }

        // An empty folder gives an empty list, not null, so it never falls back. The fallback to
        // all routes applies only when there is no folder rule or the first read was null; a
        // second null returns an empty list.
        val selectedRoutes = folderRoutes ?: routeRepository.getAllRoutes().firstOrNull() ?: return emptyContentList()

        val routesFilteredByRules = selectedRoutes.filterRoutes(rules)

        // The age sort runs before the alpha sort. Because sortedBy is stable, when both rules are
        // present the name order wins and creation time breaks ties.
        val sortByAge = rules.filterIsInstance<Rule.SortByAge>().firstOrNull()
        val ageSortedRoutes = if (sortByAge != null) {
            if (sortByAge.ascending)
                routesFilteredByRules.sortedBy { route -> route.createdAt }
            else
                routesFilteredByRules.sortedByDescending { route -> route.createdAt }
        } else {
            routesFilteredByRules
        }

        val sortByAlpha = rules.filterIsInstance<Rule.SortByAlpha>().firstOrNull()
        val filteredRoutes = if (sortByAlpha != null) {
            if (sortByAlpha.ascending)
                ageSortedRoutes.sortedBy { it.name }
            else
                ageSortedRoutes.sortedByDescending { it.name }
        } else {
            ageSortedRoutes
        }

        // extraCounts counts section headers so that they can be taken out of filteredCount.
        var extraCounts = 0
        val itemCountsByType = if (rules.any { it is Rule.GroupByType }) {
            // Grouping by Unit puts every route in one group, giving one "Routes" header. With no
            // routes the map is empty and no header is added.
            val typeGroupedItems = filteredRoutes.groupBy { Unit }
            extraCounts += typeGroupedItems.count()
            typeGroupedItems
        } else {
            null
        }

        val typeGroupedListItems = itemCountsByType?.map {
            makeListItems(
                sectionHeader = "Routes",
                items = it.value,
                contentProviderKey = contentProviderKey,
                groupKey = Unit,
                rules = rules,
            )
        }

        val itemCountsByAge =
            if (rules.any { it is Rule.GroupByAge }) {
                // Example: three routes created on two different days give two sections and add
                // two to extraCounts.
                val ageGroupedItems = filteredRoutes.groupBy { route -> route.createdAt.roundToDay() }
                // Age headers are counted only without type grouping, because type groups take
                // precedence when the list is built below.
                if (itemCountsByType == null) extraCounts += ageGroupedItems.count()
                ageGroupedItems
            } else {
                null
            }

        val ageGroupedListItems = itemCountsByAge?.map {
            makeListItems(
                sectionHeader = it.key.formatRouteCreateDateInstant(),
                items = it.value,
                contentProviderKey = contentProviderKey,
                groupKey = it.key,
                rules = rules,
            )
        }
        // The list comes from type groups first, then age groups, and otherwise is a flat list
        // with every item expanded.
        val listItems: List<ContentListItem> = typeGroupedListItems?.flatten()
            ?: ageGroupedListItems?.flatten()
            ?: filteredRoutes.makeUccRouteListItems(contentProviderKey, true, rules)
        // Example: five routes in two age groups, with one item per route, give seven items minus
        // two headers, so filteredCount is five.
        val itemCount = listItems.count() - extraCounts

        // unfilteredCount counts the folder's routes, or all routes, before the rule filters run.
        return ContentList(
            contentProviderKey = contentProviderKey,
            unfilteredCount = selectedRoutes.count(),
            filteredCount = itemCount,
            contentList = listItems,
            rules = rules,
        )
    }

    companion object
}

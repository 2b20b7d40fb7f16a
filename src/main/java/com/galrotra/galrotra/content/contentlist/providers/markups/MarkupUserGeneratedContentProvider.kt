/*
 * Builds this provider's part of a content list from markups such as waypoints, areas, tracks and
 * distances. A base list is loaded and cached per Collection or ContentType rule. filterMarkups
 * narrows it, selectInternal sorts it and may group it into headed sections, and makeListItems
 * turns it into list items. selectedItems reruns the selection whenever the external or local
 * rules change. It also restarts on every refresh signal, after that signal's onEach has decided
 * whether to drop the cached base list.
 */
package com.galrotra.galrotra.content.contentlist.providers.markups

import com.galrotra.common.migration.MarkupType
import com.galrotra.core.log.Log
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.filters.rules.areMyContentTypesSupported
import com.galrotra.galrotra.content.contentlist.filters.rules.toList
import com.galrotra.galrotra.content.contentlist.key.ContentProviderKey
import com.galrotra.galrotra.content.contentlist.providers.UserGeneratedContentProvider
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.makeListItems
import com.galrotra.galrotra.content.contentlist.providers.utils.RefreshDataReason
import com.galrotra.galrotra.content.contentlist.providers.utils.RememberLazy
import com.galrotra.galrotra.content.contentlist.shared.state.ContentItemMetadata
import com.galrotra.galrotra.content.contentlist.shared.state.ContentList
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import com.galrotra.galrotra.content.contentlist.shared.state.emptyContentList
import com.galrotra.galrotra.content.contentlist.utils.MarkupsWereRefreshedUseCase
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.domain.useCase.folders.FetchFolderMarkupsUseCase
import com.galrotra.galrotra.content.domain.useCase.markups.FetchFirstSharedAuthorUseCase
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.useCase.ObserveFolderAndLandAreaCollectionsUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import timber.log.Timber
import com.galrotra.core.coroutines.IODispatcher
import javax.inject.Inject
import java.util.UUID

class MarkupUserGeneratedContentProvider @Inject constructor(
    /**
     * Tells the provider when the markups have changed so we can recompute selections
     */
    markupsWereRefreshedUseCase: MarkupsWereRefreshedUseCase,
    private val markupRepository: WrapperMarkupRepository,
    private val fetchSharedAuthors: FetchFirstSharedAuthorUseCase,
    private val fetchFolderMarkupsUseCase: FetchFolderMarkupsUseCase,
    observeCollectionModifiedUseCase: ObserveFolderAndLandAreaCollectionsUseCase,
    @IODispatcher private val dispatcher: CoroutineDispatcher
) : UserGeneratedContentProvider() {

    /**
     * This key is stamped on every produced ContentList and item, and is embedded in header uuids
     * and age group keys.
     */
    override val contentProviderKey: ContentProviderKey = ContentProviderKey("markup")


    /**
     * This cache is going to cache our group rules so that we don't need to re-query the data every time
     * the local filters change.  Depending on the rule, it will do a database query in order to load the raw data
     * which we will then use for filtering later.
     */
    private var rememberMarkups = RememberLazy<Rule, List<Markup>> { rule ->
        when (rule) {
            is Rule.Collection -> fetchFolderMarkupsUseCase(rule.collectionId) ?: emptyList()
            is Rule.ContentType -> {
                // A ContentType rule can name types from other providers, so only MarkupType
                // entries are queried. Results are concatenated type by type, and a rule with no
                // markup types yields an empty list.
                val list = mutableListOf<Markup>()
                rule.contentType.forEach { type ->
                    // only care about markups for this provider
                    if (type is MarkupType) {
                        list.addAll(markupRepository.fetchAllUndeletedMarkupsNoGeometry(type))
                    }
                }
                list
            }

            else -> emptyList()
        }
    }

    /**
     * Whenever markups change, we want to recompute
     */
    private val dataRefreshedSignal = merge(
        // this should tell us when markups changed.
        markupsWereRefreshedUseCase(),
        observeCollectionModifiedUseCase().map {
            // If the collection result is a failure, getOrNull gives null and the reason carries
            // an empty list, so the check below invalidates nothing.
            Log.d("Collections modified: ${it.getOrNull()?.map { it.uuid }}", tag = "LandAreaCollection")
            RefreshDataReason.CollectionModified(
                it.getOrNull()?.map { it.uuid } ?: emptyList()
            )
        })
        .onEach { reason ->
            // since markups can join with collections, this filters out the unneeded computes when the collections changed
            if (reason is RefreshDataReason.CollectionModified) {
                // The cache is dropped only when it currently holds a Collection rule whose id is
                // among the modified collections. A cache built from a ContentType rule survives
                // collection changes.
                val collection = rememberMarkups.key as? Rule.Collection
                if (collection != null) {
                    if (reason.modifiedCollections.contains(collection.collectionId)) {
                        rememberMarkups.invalidate()
                    }
                }
            } else {
                // Any other reason, such as a markup refresh, drops the cache whatever rule it
                // holds.
                rememberMarkups.invalidate()
            }
        }

    /**
     * areMyContentTypesSupported checks the incoming rules against this list. When the check
     * fails, selectedItems emits a ContentList holding only the key and never touches working.
     */
    override val supportedTypes: List<Any> = listOf<Any>(
        MarkupType.WAYPOINT,
        MarkupType.AREA,
        MarkupType.TRACK,
        MarkupType.DISTANCE
    )

    @OptIn(ExperimentalCoroutinesApi::class)
    override val selectedItems: Flow<ContentList> = combine(externalRules, localRules) { rules, list ->
        if (!rules.areMyContentTypesSupported(supportedTypes)) return@combine ContentList(contentProviderKey)
        // working is set to true before the selection and back to false once its result is ready.
        working.emit(true)
        selectInternal(rules + list.toList()).apply {
            working.emit(false)
        }
    }.let { content ->
        // listen for any external data refreshes; emit once on start so the content is computed right away
        dataRefreshedSignal.onStart<Any> {
            // This first emission starts collecting the content at once. Each later signal makes
            // transformLatest cancel the running collection and subscribe to the combined rule
            // flows again, so selectInternal runs against the cache that onEach has just updated.
            emit(Unit)
        }.transformLatest {
            emitAll(content)
        }
    }.flowOn(dispatcher)

    /**
     * Filters the markups by the rules that apply to them.
     */
    suspend fun filterMarkups(markups: List<Markup>, rules: List<Rule>): List<Markup> {
        // Filters run in a fixed order, each narrowing the previous result. Only the first rule of
        // each kind is used, and later duplicates are ignored.
        var filteredMarkups = markups
        val propertyBounds = rules.filterIsInstance<Rule.PrivatePropertyBounds>().firstOrNull()
        if (propertyBounds != null) {
            filteredMarkups = filteredMarkups.filter {
                // A markup is kept only if its uuid appears among the property's markups, found by
                // a linear search for each markup.
                propertyBounds.propertyInfo.content.markups.find { pm -> pm.uuid == it.uuid } != null
            }
        }

        val attributes = rules.filterIsInstance<Rule.WaypointAttributes>().firstOrNull()
        if (attributes != null) {
            // With an attribute rule present, every non-Waypoint markup is dropped. Photo presence
            // is queried separately for each waypoint.
            filteredMarkups = filteredMarkups.filter {
                if (it is Waypoint) {
                    val photoUrls =
                        markupRepository.fetchPhotosNotRemovedAndDisplayableForMarkups(listOf(it.uuid))
                    attributes.matches(
                        photoUrls[it.uuid]?.isNotEmpty() == true, it.icon, it.waypointColor
                    )
                } else false
            }

        }

        val text = rules.filterIsInstance<Rule.TextSearch>().firstOrNull()
        if (text != null) {
            filteredMarkups = filteredMarkups.filter {
                // A markup matches on its own name or on the display name of its shared author.
                // The author lookup runs for each markup and gives null when none is found.
                text.matchesAny(it.name, fetchSharedAuthors(it.userUUID)?.displayName)
            }
        }
        val sharedContent = rules.filterIsInstance<Rule.SharedContent>().firstOrNull()
        if (sharedContent != null) {
            filteredMarkups = filteredMarkups.filter {
                // The author uuid passed here may be null, and sharedContent.matches decides how a
                // markup without a shared author is treated.
                sharedContent.matches(fetchSharedAuthors(it.userUUID)?.uuid)
            }
        }

        val viewportBounds = rules.filterIsInstance<Rule.ViewportBounds>().firstOrNull()
        if (viewportBounds != null) {
            // A markup is kept when its bounding box intersects the viewport extent, even if only
            // partly.
            filteredMarkups =
                filteredMarkups.filter { it.boundingBox.intersects(viewportBounds.viewportExtent) }
        }

        return filteredMarkups
    }

    fun makeListItems(
        groupName: String,
        groupKey: Any,
        contentProviderKey: ContentProviderKey,
        list: List<Markup>,
        rules: List<Rule>
    ): List<ContentListItem> {

        // a group is expanded unless it is listed in the collapsed groups
        val collapsed = rules.filterIsInstance<Rule.CollapsedGroups>().firstOrNull()?.let {
            // The value means expanded. It is true when there is no CollapsedGroups rule, when
            // that rule's set is null, or when groupKey is not in the set.
            it.collapsedGroups?.contains(groupKey) != true
        } ?: true

        // The header uuid includes a random UUID, so each recompute produces new header ids. The
        // header's group value is the number of markups in the section, and the same expanded flag
        // is passed on to the section's items.
        return listOf(
            ContentListItem.ContentListSectionState(
                ContentItemMetadata(
                    uuid = "${groupName}_${contentProviderKey}_${UUID.randomUUID()}_header",
                    type = groupKey,
                    groupKey = groupKey,
                    contentProviderKey = contentProviderKey
                ),
                groupName,
                isExpanded = collapsed,
                group = list.size
            )
        ) + list.makeListItems(contentProviderKey, collapsed, rules)

    }

    override suspend fun selectInternal(rules: List<Rule>): ContentList {
        // A Collection rule takes precedence over a ContentType rule. With neither rule present,
        // an empty content list is returned before any filtering.
        val containerRule = rules.filterIsInstance<Rule.Collection>().firstOrNull()
        val typeRule = rules.filterIsInstance<Rule.ContentType>().firstOrNull()

        // this is the base list to pick from 
        val inputMarkups = containerRule?.let { rememberMarkups(containerRule) }
            ?: typeRule?.let { rememberMarkups(typeRule) } ?: return emptyContentList()
        val filteredMarkups = filterMarkups(inputMarkups, rules)

        // sortedBy is stable. When both sort rules are present, the alphabetic order applied next
        // wins, and creation age only orders markups with equal names.
        val sortedAge = rules.filterIsInstance<Rule.SortByAge>().firstOrNull()?.let { byAge ->
            if (byAge.ascending) filteredMarkups.sortedBy { it.created }
            else filteredMarkups.sortedByDescending { it.created }
        } ?: filteredMarkups

        val sortedMarkups = rules.filterIsInstance<Rule.SortByAlpha>().firstOrNull()?.let { byAlpha ->
            if (byAlpha.ascending) sortedAge.sortedBy { it.name }
            else sortedAge.sortedByDescending { it.name }
        } ?: sortedAge

        val tag = "UGCContent:"
        Timber.tag(tag).d("Markup filtered content count: ${sortedMarkups.count()}")

        // If both grouping rules are present, type grouping is used for the output. Age groups are
        // still computed but discarded.
        val hasTypeGroup = rules.filterIsInstance<Rule.GroupByType>().any()
        val hasAgeGroup = rules.filterIsInstance<Rule.GroupByAge>().any()
        var headers = 0

        val groupedByType = if (hasTypeGroup) sortedMarkups.groupBy {
            it.type
        }.toSortedMap(compareBy { MarkupType.entries.indexOf(it) }) else null
        headers += groupedByType?.size ?: 0

        val groupedByTypeContent = groupedByType?.map { (type, list) ->
            makeListItems(type.getDisplayTitle(), type, contentProviderKey, list, rules)
        }

        val groupedByAge = if (hasAgeGroup) sortedMarkups.groupBy {
            // groupBy keeps first-seen order. With a descending age sort, day sections therefore
            // come newest first.
            it.created.roundToDay()
        } else null
        // Age headers are counted only when type grouping is absent, which matches the branch
        // chosen for uiList below.
        if (groupedByType == null) headers += groupedByAge?.size ?: 0
        val groupedByAgeContent = groupedByAge?.map { (date, list) ->
            makeListItems(
                groupName = date.formatMarkupCreateDate(),
                groupKey = "${date}_$contentProviderKey",
                contentProviderKey = contentProviderKey,
                list = list,
                rules = rules
            )
        }

        val uiList = when {
            // Each section contributes its header followed by its items, and the sections are
            // concatenated in order.
            groupedByTypeContent != null -> groupedByTypeContent.flatten()
            groupedByAgeContent != null -> groupedByAgeContent.flatten()
            else -> sortedMarkups.makeListItems(
                contentProviderKey = contentProviderKey,
                visibleInMenu = true,
                rules = rules
            )
        }

        Timber.tag(tag).d("Markup render content count: ${uiList.size}")
        // unfilteredCount is the size of the cached base list before filtering. filteredCount
        // subtracts the headers, so 3 type headers among 13 entries gives 10.
        return ContentList(
            contentProviderKey = contentProviderKey,
            unfilteredCount = inputMarkups.size,
            filteredCount = uiList.size - headers,
            contentList = uiList,
            rules = rules
        )
    }

    companion object
}

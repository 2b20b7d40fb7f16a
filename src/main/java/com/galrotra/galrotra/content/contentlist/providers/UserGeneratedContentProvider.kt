package com.galrotra.galrotra.content.contentlist.providers

import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.filters.rules.RuleList
import com.galrotra.galrotra.content.contentlist.filters.rules.add
import com.galrotra.galrotra.content.contentlist.filters.rules.toList
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.events.SectionHeaderClicked
import com.galrotra.galrotra.content.contentlist.shared.state.ContentEvent
import com.galrotra.galrotra.content.contentlist.shared.state.ContentList
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Provides user generated content to the Content List
 *
 * @property contentProviderKey The key used to identify this content provider
 * @property externalRules Rules that should be applied to the content list
 */
abstract class UserGeneratedContentProvider {
    abstract val contentProviderKey: String
    abstract val selectedItems: Flow<ContentList>

    /** The content types this provider lists (a list asking for none of them gets nothing from it). */
    abstract val supportedTypes: List<Any>

    /** Emits when a folder this provider lists has changed. */
    open val currentFolderRefreshedSignal: Flow<Unit> = emptyFlow()

    /** This provider's rows under [rules]. */
    abstract suspend fun selectInternal(rules: List<Rule>): ContentList

    protected val working = MutableStateFlow(false)
    val isWorking: SharedFlow<Boolean> = working.asSharedFlow()

    /**
     * replay = 1 gives late collectors the latest rules. DROP_OLDEST means emit never suspends,
     * and lagging collectors see only the newest list.
     */
    val externalRules = MutableSharedFlow<List<Rule>>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val localRules = MutableStateFlow(RuleList())


    /**
     * Rules are published as a plain list; because of DROP_OLDEST this never waits for collectors.
     */
    suspend fun select(rules: RuleList) {
        externalRules.emit(rules.toList())
    }

    open suspend fun onEvent(event: ContentEvent) {
        when(event) {
            is SectionHeaderClicked -> {
                val model = event.contentItem

                // Clicks on anything other than a section header are ignored.
                if (model !is ContentListItem.ContentListSectionState) {
                    return
                }

                // Uses the first CollapsedGroups rule, or an empty one when none exists yet.
                val rule = localRules.value.toList().filterIsInstance<Rule.CollapsedGroups>()
                    .firstOrNull() ?: Rule.CollapsedGroups(emptyList())

                // A click collapses an expanded section by adding its type, and expands a
                // collapsed one by removing it.
                val update = when (model.isExpanded) {
                    true -> rule.add(model.meta.type)
                    else -> rule.remove(model.meta.type)
                }

                // Assigning value republishes the rule list to localRules collectors.
                localRules.value = localRules.value.add(update)
            }

        }
    }
}

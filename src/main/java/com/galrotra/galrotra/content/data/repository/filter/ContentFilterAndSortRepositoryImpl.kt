/*
 * Keeps the user's content filter, title search text and sort choice in memory for as long as the
 * singleton lives. Each choice sits in a private MutableStateFlow that only the save methods
 * write. Readers collect the read-only StateFlow views, so every collector sees a new choice at
 * once. Nothing is stored on disk, so a new process starts again from the defaults.
 */
package com.galrotra.galrotra.content.data.repository.filter

import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.content.domain.repository.ContentFilterAndSortRepository
import com.galrotra.galrotra.content.presentation.sortOptions.SortType
import com.galrotra.map.ContentFilter
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the choices for the app session. Every list (whatever [MarkupType] it shows) shares one
 * sort, newest first until the user picks another.
 */
@Singleton
class ContentFilterAndSortRepositoryImpl @Inject constructor() : ContentFilterAndSortRepository {
    /**
     * Starts unfiltered until saveSelectedContentFilter replaces it.
     */
    private val _selectedContentFilter = MutableStateFlow(ContentFilter.unfiltered())
    override val selectedContentFilter: StateFlow<ContentFilter> = _selectedContentFilter.asStateFlow()

    /**
     * Holds whatever text applyTitleFilter last received.
     */
    private val _titleSearchFilter = MutableStateFlow("")
    override val titleSearchFilter: StateFlow<String> = _titleSearchFilter.asStateFlow()

    /**
     * The one shared sort; the markup type passed to the save method never selects a separate
     * slot.
     */
    private val _selectedContentRouteSort = MutableStateFlow(SortType.NEW_TO_OLD)
    override val selectedContentRouteSort: StateFlow<SortType> = _selectedContentRouteSort.asStateFlow()

    /**
     * StateFlow skips equal values, so saving the filter already held emits nothing to collectors.
     */
    override suspend fun saveSelectedContentFilter(contentFilter: ContentFilter) {
        _selectedContentFilter.value = contentFilter
    }

    /**
     * The text is stored as given, with no trimming.
     */
    override suspend fun applyTitleFilter(title: String) {
        _titleSearchFilter.value = title
    }

    /**
     * Only sortType is stored here.
     */
    override suspend fun saveSelectedContentSort(markupType: MarkupType, sortType: SortType) {
        _selectedContentRouteSort.value = sortType
    }
}

/**
 * Binding the interface to the impl means any injection of ContentFilterAndSortRepository gets
 * this one singleton, so all screens share the same state.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class ContentFilterAndSortModule {
    /**
     * Binds adds no wrapper, so the same object is returned.
     */
    @Binds
    abstract fun bindContentFilterAndSortRepository(impl: ContentFilterAndSortRepositoryImpl): ContentFilterAndSortRepository
}

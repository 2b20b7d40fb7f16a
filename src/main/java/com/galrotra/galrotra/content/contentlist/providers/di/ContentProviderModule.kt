package com.galrotra.galrotra.content.contentlist.providers.di

import com.galrotra.galrotra.content.common.analytics.MyContentListAnalyticsManager
import com.galrotra.galrotra.content.contentlist.providers.UserGeneratedContentProvider
import com.galrotra.galrotra.content.contentlist.providers.group.GroupUserGeneratedContentProvider
import com.galrotra.galrotra.content.contentlist.providers.markups.MarkupUserGeneratedContentProvider
import com.galrotra.galrotra.content.contentlist.providers.routes.UccRouteUserGeneratedContentProvider
import kotlinx.coroutines.CoroutineDispatcher

object ContentProviderModule {

    /**
     * Markup and UCC route providers are merged into one group provider that shares the analytics
     * manager and IO dispatcher passed here; a new content source must be added to this list to be
     * included.
     */
    fun provideGroupUserGeneratedContentProvider(
        markupUserGeneratedContentProvider: MarkupUserGeneratedContentProvider,
        routeUserGeneratedContentProvider: UccRouteUserGeneratedContentProvider,
        myContentListAnalyticsManager: MyContentListAnalyticsManager,
        ioDispatcher: CoroutineDispatcher
    ): GroupUserGeneratedContentProvider = GroupUserGeneratedContentProvider(
        /**
         * Exposing as members of "GroupUserGeneratedContentProvider" for execution
         */
        contentProviders = listOf<UserGeneratedContentProvider>(
            markupUserGeneratedContentProvider,
            routeUserGeneratedContentProvider,
        ),
        analyticsManager = myContentListAnalyticsManager,
        dispatcher = ioDispatcher
    )
}

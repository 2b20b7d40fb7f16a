/*
 * Hilt module for the ViewModel component that builds the group content provider from the markup
 * provider, the route provider, the content-list analytics manager and the IO dispatcher.
 */
package com.galrotra.galrotra.content.contentlist.providers.di

import com.galrotra.galrotra.content.common.analytics.MyContentListAnalyticsManager
import com.galrotra.galrotra.content.contentlist.providers.UserGeneratedContentProvider
import com.galrotra.galrotra.content.contentlist.providers.group.GroupUserGeneratedContentProvider
import com.galrotra.galrotra.content.contentlist.providers.markups.MarkupUserGeneratedContentProvider
import com.galrotra.galrotra.content.contentlist.providers.routes.UccRouteUserGeneratedContentProvider
import com.galrotra.core.coroutines.IODispatcher
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import kotlinx.coroutines.CoroutineDispatcher

@Module
@InstallIn(ViewModelComponent::class)
object ContentProviderModule {

    /**
     * There is no scope annotation, so each injection request within the ViewModel component gets
     * a new group provider. The list puts markup content ahead of route content, and both entries
     * are typed as the shared provider interface.
     */
    @Provides
    fun provideGroupUserGeneratedContentProvider(
        markupUserGeneratedContentProvider: MarkupUserGeneratedContentProvider,
        routeUserGeneratedContentProvider: UccRouteUserGeneratedContentProvider,
        myContentListAnalyticsManager: MyContentListAnalyticsManager,
        @IODispatcher ioDispatcher: CoroutineDispatcher
    ): GroupUserGeneratedContentProvider = GroupUserGeneratedContentProvider(
        /**
         * Exposing as members of "GroupUserGeneratedContentProvider" for execution
         */
        contentProviders = listOf<UserGeneratedContentProvider>(
            markupUserGeneratedContentProvider,
            routeUserGeneratedContentProvider,
        ),
        myContentListAnalyticsManager = myContentListAnalyticsManager,
        dispatcher = ioDispatcher
    )
}

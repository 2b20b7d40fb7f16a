/*
 * Provides the factory that builds a content-flow router for a given launcher, and the two markup
 * lookups the router uses. The factory is unscoped, so each injection gets a new one. It captures
 * connectivity, both lookups and the default and main dispatchers, then adds the launcher passed
 * at create time. Both lookups read the same markup store by UUID and return null when nothing
 * usable comes back.
 */
package com.galrotra.backcountry.common.di

import com.galrotra.backcountry.common.domain.BackcountryContentFlowRouterFactory
import com.galrotra.backcountry.common.domain.DefaultBackcountryContentFlowRouter
import com.galrotra.core.coroutines.DefaultDispatcher
import com.galrotra.core.coroutines.MainDispatcher
import com.galrotra.backcountry.common.domain.BackcountryContentFlowLauncher
import com.galrotra.backcountry.common.domain.BackcountryContentFlowRouter
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.markups.data.entity.Route
import com.galrotra.markups.domain.usecase.FetchMarkupUseCase
import com.galrotra.markups.domain.usecase.FetchRouteAsMarkupUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher

/** The router from map taps to the backcountry content flows, and the markup look-ups it makes. */
@Module
@InstallIn(SingletonComponent::class)
object BackcountryContentFlowModule {
    /**
     * The launcher is not injected because it is the caller, typically the hosting activity, so
     * the factory defers it to create.
     */
    @Provides
    fun provideBackcountryContentFlowRouterFactory(
        connectivityUtils: ConnectivityUtils,
        fetchMarkupUseCase: FetchMarkupUseCase,
        fetchRouteAsMarkupUseCase: FetchRouteAsMarkupUseCase,
        @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
        @MainDispatcher mainDispatcher: CoroutineDispatcher,
    ): BackcountryContentFlowRouterFactory = object : BackcountryContentFlowRouterFactory {
        // Each call returns a new router bound to that launcher. The default dispatcher is passed
        // before the main one, and they are the two same-typed parameters whose order matters.
        override fun create(launcher: BackcountryContentFlowLauncher): BackcountryContentFlowRouter =
            DefaultBackcountryContentFlowRouter(launcher, connectivityUtils, fetchMarkupUseCase, fetchRouteAsMarkupUseCase, defaultDispatcher, mainDispatcher)
    }

    /** A tapped markup from the user's content store. */
    @Provides
    fun provideFetchMarkupUseCase(markupRepository: WrapperMarkupRepository): FetchMarkupUseCase = object : FetchMarkupUseCase {
        // The lookup's result is unwrapped with getOrNull, so a failed fetch reaches the router as
        // null rather than as an error.
        override suspend fun invoke(uuid: String) = markupRepository.fetchMarkupForUUID(uuid).getOrNull()
    }

    /** A tapped user route, as the content store keeps it. */
    @Provides
    fun provideFetchRouteAsMarkupUseCase(markupRepository: WrapperMarkupRepository): FetchRouteAsMarkupUseCase = object : FetchRouteAsMarkupUseCase {
        // The `as? Route` cast also returns null when the UUID names some other kind of markup, so
        // the router cannot tell a failure from a markup that is not a route.
        override suspend fun invoke(uuid: String) = markupRepository.fetchMarkupForUUID(uuid).getOrNull() as? Route
    }
}

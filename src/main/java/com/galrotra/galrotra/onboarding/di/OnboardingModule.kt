/*
 * Hilt module that builds the onboarding fetch use case and the onboarding repository from
 * app-wide dependencies. The use case is created fresh for each injection, while the repository is
 * built once per application component. The repository gets its own new use case instance, made
 * from the same IO dispatcher and GraphQL client.
 */
package com.galrotra.galrotra.onboarding.di

import android.content.Context
import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.galrotra.account.profile.ProfileRepository
import com.galrotra.galrotra.account.usecases.GetAdvertisingIdUseCase
import com.galrotra.galrotra.onboarding.data.OnboardingRepository
import com.galrotra.galrotra.onboarding.usecase.FetchOnboardingPagesUseCase
import com.galrotra.galrotra.purchase.data.repository.PurchaseExperimentsRepository
import com.galrotra.galrotra.retrofit.graphql.onboarding.OnboardingApiGraphQLClient
import com.galrotra.galrotra.split.SplitSDKProvider
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

@Module
@InstallIn(SingletonComponent::class)
object OnboardingModule {
    @Provides
    fun provideFetchOnboardingPagesUseCase(
        @IODispatcher ioDispatcher: CoroutineDispatcher,
        onboardingApiGraphQLClient: OnboardingApiGraphQLClient,
    ) = FetchOnboardingPagesUseCase(ioDispatcher, onboardingApiGraphQLClient)

    /** One for the app: the demo mode and the fetched pages are shared by whoever reads them. */
    @Provides
    @Singleton
    fun provideOnboardingRepository(
        @ApplicationContext context: Context,
        splitSDKProvider: SplitSDKProvider,
        purchaseExperimentsRepository: PurchaseExperimentsRepository,
        moshi: Moshi,
        preferencesDataSource: PreferencesDataSource,
        fetchOnboardingPagesUseCase: FetchOnboardingPagesUseCase,
        onboardingApiGraphQLClient: OnboardingApiGraphQLClient,
        getAdvertisingIdUseCase: GetAdvertisingIdUseCase,
        profileRepository: ProfileRepository,
        scope: CoroutineScope,
    ) = OnboardingRepository(
        context, splitSDKProvider, purchaseExperimentsRepository, moshi, preferencesDataSource,
        fetchOnboardingPagesUseCase, onboardingApiGraphQLClient, getAdvertisingIdUseCase, profileRepository, scope,
    )
}

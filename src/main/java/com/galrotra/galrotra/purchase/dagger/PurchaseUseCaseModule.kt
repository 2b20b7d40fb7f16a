/*
 * Provides the three purchase use cases to Hilt's singleton component. Each one is built from
 * dependencies Hilt injects. The module keeps no state of its own.
 */
package com.galrotra.galrotra.purchase.dagger

import android.content.Context
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.data.purchase.impl.usecase.BackwardsCompatibleOfferTokenBuilder
import com.galrotra.data.purchase.impl.usecase.BillingParamsBuilder
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.account.profile.ProfileRepository
import com.galrotra.galrotra.purchase.domain.usecase.RestoreSubscriptionUseCase
import com.galrotra.galrotra.purchase.domain.usecase.StartPurchaseUseCase
import com.galrotra.galrotra.purchase.domain.usecase.SyncMembershipsUseCase
import com.galrotra.galrotra.sync.Synchronizer
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher

/** The purchase use cases: starting a store purchase, restoring store purchases, syncing memberships. */
@Module
@InstallIn(SingletonComponent::class)
object PurchaseUseCaseModule {
    /**
     * This is unscoped, so each injection gets a new StartPurchaseUseCase. The offer token builder
     * and billing params builder are created here rather than injected, so every use case holds
     * its own pair.
     */
    @Provides
    fun provideStartPurchaseUseCase(viewerRepository: ViewerRepository, userRepository: UserRepository) =
        StartPurchaseUseCase(viewerRepository, userRepository, BackwardsCompatibleOfferTokenBuilder(), BillingParamsBuilder())

    @Provides
    fun provideRestoreSubscriptionUseCase(
        @ApplicationContext context: Context,
        synchronizer: Synchronizer,
        @IODispatcher ioDispatcher: CoroutineDispatcher,
    ) = RestoreSubscriptionUseCase(context, synchronizer, ioDispatcher)

    /**
     * Takes the same inputs as restoring, plus the profile repository. It is also unscoped, so
     * each request gets a new instance.
     */
    @Provides
    fun provideSyncMembershipsUseCase(
        @ApplicationContext context: Context,
        synchronizer: Synchronizer,
        profileRepository: ProfileRepository,
        @IODispatcher ioDispatcher: CoroutineDispatcher,
    ) = SyncMembershipsUseCase(context, synchronizer, profileRepository, ioDispatcher)
}

/*
 * Wires the subscription pieces into Hilt's singleton component: one DAO and one
 * SubscriptionRepository for the app. The repository receives the DAO, the change handler, and the
 * account and state repositories it syncs against. The DAO is bound under the generic type
 * UserSubscriptionDao<UserSubscriptionDto>, so consumers must request exactly that type.
 */
package com.galrotra.galrotra.account.subscription.di

import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.account.subscription.StateRepository
import com.galrotra.galrotra.account.subscription.SubscriptionChangeHandler
import com.galrotra.galrotra.account.subscription.SubscriptionChangeHandlerImpl
import com.galrotra.galrotra.account.subscription.SubscriptionRepository
import com.galrotra.galrotra.account.subscription.UserSubscriptionDto
import com.galrotra.galrotra.account.subscription.UserSubscriptionTransformerV1
import com.galrotra.galrotra.data.dao.UserSubscriptionDao
import com.galrotra.galrotra.data.RoomMainDatabase
import com.galrotra.galrotra.data.dao.UserSubscriptionDaoImpl
import com.galrotra.galrotra.layers.v2.domain.CheckImageryLayersAccessUseCase
import com.galrotra.galrotra.retrofit.XgpsAPIV2
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import galrotra.featurecontrol.domain.FetchOnOffTreatmentUseCase
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * The user's subscriptions: the store they are kept in (written to the DBFlow and Room tables, read from DBFlow until
 * the Room table is migrated and its flag is on) and their sync with the account server.
 */
@Module
@InstallIn(SingletonComponent::class)
object SubscriptionModule {
    /**
     * A singleton, so every consumer shares one DAO. The injected scope and IO dispatcher are
     * handed to it, along with the feature-treatment use case.
     */
    @Provides
    @Singleton
    fun provideUserSubscriptionDao(
        @IODispatcher ioDispatcher: CoroutineDispatcher,
        roomDb: RoomMainDatabase,
        fetchOnOffTreatmentUseCase: FetchOnOffTreatmentUseCase,
        scope: CoroutineScope,
    ): UserSubscriptionDao<UserSubscriptionDto> = UserSubscriptionDaoImpl(ioDispatcher, roomDb, fetchOnOffTreatmentUseCase, scope)

    /**
     * Unscoped, so each injection point gets a new handler. SubscriptionChangeHandlerImpl keeps no
     * state of its own beyond its ViewerRepository.
     */
    @Provides
    fun provideSubscriptionChangeHandler(viewerRepository: ViewerRepository): SubscriptionChangeHandler =
        SubscriptionChangeHandlerImpl(viewerRepository)

    /**
     * The transformer is built here with a plain constructor rather than injected, so changing it
     * means editing this call. The arguments are positional and must match the order of the
     * repository constructor's parameters.
     */
    @Provides
    @Singleton
    fun provideSubscriptionRepository(
        viewerRepository: ViewerRepository,
        xgpsV2: XgpsAPIV2,
        scope: CoroutineScope,
        stateRepository: StateRepository,
        @IODispatcher ioDispatcher: CoroutineDispatcher,
        userSubscriptionDao: UserSubscriptionDao<UserSubscriptionDto>,
        subscriptionChangeHandler: SubscriptionChangeHandler,
        checkImageryLayersAccessUseCase: CheckImageryLayersAccessUseCase,
        userRepository: UserRepository,
    ): SubscriptionRepository = SubscriptionRepository(
        viewerRepository, xgpsV2, scope, stateRepository, ioDispatcher, UserSubscriptionTransformerV1(),
        userSubscriptionDao, subscriptionChangeHandler, checkImageryLayersAccessUseCase, userRepository,
    )
}

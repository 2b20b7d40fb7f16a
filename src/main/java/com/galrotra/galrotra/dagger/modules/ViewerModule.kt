/*
 * Binds each account interface to one implementation in the app-wide component, so injecting
 * ViewerRepository or UserRepository yields ViewerRepositoryImpl or DefaultUserRepository.
 */
package com.galrotra.galrotra.dagger.modules

import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.ViewerRepositoryImpl
import com.galrotra.galrotra.account.data.DefaultUserRepository
import com.galrotra.galrotra.account.domain.UserRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The viewer (signed-in user and subscription) of the whole app. */
@Module
@InstallIn(SingletonComponent::class)
interface ViewerModule {
    @Binds
    fun bindViewerRepository(impl: ViewerRepositoryImpl): ViewerRepository

    @Binds
    fun bindUserRepository(impl: DefaultUserRepository): UserRepository
}

/*
 * Hilt module in the singleton component that wires the event manager together. Room builds the
 * database, and the database supplies the DAO. The DAO then joins the config and the GraphQL API
 * in a repository, which is handed to the manager implementation. The database and the manager are
 * singletons, while the DAO provider is unscoped.
 */
package com.galrotra.usercreatedcontentevents.di

import android.content.Context
import androidx.room.Room
import com.galrotra.usercreatedcontentevents.UserCreatedContentEventManager
import com.galrotra.usercreatedcontentevents.UserCreatedContentEventManagerConfig
import com.galrotra.usercreatedcontentevents.UserCreatedContentEventManagerImpl
import com.galrotra.usercreatedcontentevents.data.api.UserCreatedContentEventApiGraphQL
import com.galrotra.usercreatedcontentevents.data.repository.UserCreatedContentEventRepositoryImpl
import com.galrotra.usercreatedcontentevents.data.room.UserCreatedContentEventsDatabase
import com.galrotra.usercreatedcontentevents.data.room.dao.UserCreatedContentEventsDao
import com.galrotra.usercreatedcontentevents.logging.UCCEventDebugLogger
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class UserCreatedContentEventModule {
    /**
     * Builds the repository and its debug logger inline instead of injecting them. Both share the
     * same config and exist only inside this single manager instance.
     */
    @Provides
    @Singleton
    fun provideUserCreatedContentEventManager(
        config: UserCreatedContentEventManagerConfig,
        userCreatedContentEventApiGraphQL: UserCreatedContentEventApiGraphQL,
        userCreatedContentEventsDao: UserCreatedContentEventsDao
    ): UserCreatedContentEventManager {
        return UserCreatedContentEventManagerImpl(
            eventRepository =
                UserCreatedContentEventRepositoryImpl(
                    userConfig = config,
                    userCreatedContentEventApi = userCreatedContentEventApiGraphQL,
                    userCreatedContentEventDAO = userCreatedContentEventsDao,
                    logger = UCCEventDebugLogger(config = config)
                )
        )
    }

    /**
     * Singleton, so every DAO request is served by one Room database instance under this fixed
     * file name.
     */
    @Provides
    @Singleton
    fun provideUserCreatedContentEventsDatabase(@ApplicationContext appContext: Context) =
        Room
            .databaseBuilder(
                context = appContext,
                klass = UserCreatedContentEventsDatabase::class.java,
                name = "UserCreatedContentEventsDatabase"
            ).build()

    /**
     * Unscoped, so each injection asks the singleton database for its DAO.
     */
    @Provides
    fun provideUserCreatedContentEventsDao(database: UserCreatedContentEventsDatabase) = database.userCreatedContentEventsDao()
}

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

class UserCreatedContentEventModule {
    /**
     * Every call builds a new repository and logger, and both share the same config.
     */
    fun provideUserCreatedContentEventManager(
        config: UserCreatedContentEventManagerConfig,
        userCreatedContentEventApiGraphQL: UserCreatedContentEventApiGraphQL,
        userCreatedContentEventsDao: UserCreatedContentEventsDao
    ): UserCreatedContentEventManager {
        return UserCreatedContentEventManagerImpl(
            userCreatedContentEventRepository =
                UserCreatedContentEventRepositoryImpl(
                    config = config,
                    userCreatedContentEventApiGraphQL = userCreatedContentEventApiGraphQL,
                    userCreatedContentEventsDao = userCreatedContentEventsDao,
                    logger = UCCEventDebugLogger(config = config)
                )
        )
    }

    /**
     * The name is the on-disk database file; renaming it opens a separate, empty database.
     */
    fun provideUserCreatedContentEventsDatabase(appContext: Context) =
        Room
            .databaseBuilder(
                context = appContext,
                klass = UserCreatedContentEventsDatabase::class.java,
                name = "UserCreatedContentEventsDatabase"
            ).build()

    /**
     * The DAO is bound to the given database instance, so callers should pass one shared instance.
     */
    fun provideUserCreatedContentEventsDao(database: UserCreatedContentEventsDatabase) = database.userCreatedContentEventsDao()
}

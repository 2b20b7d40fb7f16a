/*
 * Builds one app-wide Room database for tooltip bubbles, stored in a file named
 * TooltipBubbleDatabase and tied to the application context.
 */
package com.galrotra.ui.widget.tooltipbubble.data.dagger

import android.content.Context
import androidx.room.Room
import com.galrotra.ui.widget.tooltipbubble.data.TooltipBubbleDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object TooltipBubbleDatabaseModule {

    @Provides
    @Singleton
    fun provideTooltipBubbleDatabase(
        @ApplicationContext appContext: Context,
    ): TooltipBubbleDatabase {


        // Registered migrations run in version order when an older file is opened; for any version
        // step that no registered migration covers, fallbackToDestructiveMigration makes Room
        // recreate the tables and discard their rows.
        return Room.databaseBuilder(
            appContext,
            TooltipBubbleDatabase::class.java,
            "TooltipBubbleDatabase"
        ).addMigrations(TooltipBubbleDatabase.MIGRATION_1_2)
            .addMigrations(TooltipBubbleDatabase.MIGRATION_2_3)
            .fallbackToDestructiveMigration().build()
    }
}

/*
 * Supplies the markup Room database, stored under the name markups_database.
 */
package com.galrotra.markups.di

import android.content.Context
import androidx.room.Room
import com.galrotra.markups.data.room.MarkupDatabase

internal object MarkupModule {
    /**
     * Each call runs build() again, so each call returns a separate database instance.
     */
    internal fun provideDatabase(appContext: Context): MarkupDatabase {
        return Room.databaseBuilder(appContext, MarkupDatabase::class.java, "markups_database").build()
    }
}

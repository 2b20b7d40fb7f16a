/*
 * Provides one app-wide rich content query configuration, created only once because of @Singleton.
 */
package com.galrotra.galrotra.dagger.modules

import com.galrotra.data.richcontent.AmenityRouteQuery
import com.galrotra.data.richcontent.RichContentQueryConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal object RichContentQueryConfigModule {

    @Provides
    @Singleton
    fun provideRichContentQueryConfig(): RichContentQueryConfig {
        // Hike routes are the only entry in the high-frequency amenity queries; no other amenity
        // route query is in this set.
        return RichContentQueryConfig(
            highFrequencyAmenityQueries = setOf(
                AmenityRouteQuery.HIKE,
            )
        )
    }
}

/*
 * Hilt binds RichContentResolver for the whole app to a DefaultRichContentResolver built on the
 * injected RichContentRepository.
 */
package com.galrotra.galrotra.featurequery.richcontent

import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object BackcountryRichContentResolverModule {
    /**
     * This method has no scope annotation, so Hilt builds a new resolver for each injection.
     */
    @Provides
    fun provideRichContentResolver(
        richContentRepository: RichContentRepository,
    ): RichContentResolver = DefaultRichContentResolver(
        richContentRepository = richContentRepository,
    )
}

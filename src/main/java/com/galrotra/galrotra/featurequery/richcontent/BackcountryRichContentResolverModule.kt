package com.galrotra.galrotra.featurequery.richcontent

import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository

/**
 * Builds the resolver as a plain pass-through over the given repository.
 */
object BackcountryRichContentResolverModule {
    fun provideRichContentResolver(
        richContentRepository: RichContentRepository,
    ): RichContentResolver = DefaultRichContentResolver(
        richContentRepository = richContentRepository,
    )
}

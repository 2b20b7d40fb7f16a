package com.galrotra.galrotra.content.contentlist.filters.rules

import com.galrotra.galrotra.content.domain.repository.ContentFilterAndSortRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import javax.inject.Qualifier

/** The rules of the user's own filter, title search and sort choices ([RulesRepositoryImpl]), which the list of all their content applies. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class UserContentRules

@Module
@InstallIn(ViewModelComponent::class)
object UserContentRulesModule {
    @Provides
    @UserContentRules
    fun provideUserContentRules(contentFilterAndSortRepository: ContentFilterAndSortRepository): RulesRepository =
        RulesRepositoryImpl(contentFilterAndSortRepository)
}

package com.galrotra.galrotra.content.contentlist.filters.rules

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The rules a screen's own view model sets for its list (a folder's content, say), held for the list to read. */
class HeldRulesRepository @Inject constructor() : RulesRepository {
    private val held = MutableStateFlow<List<Rule>>(emptyList())
    override val rules: StateFlow<List<Rule>> = held.asStateFlow()

    override fun setRules(rules: List<Rule>) {
        held.value = rules
    }
}

/** Each view model that lists content gets its own rules. */
@Module
@InstallIn(ViewModelComponent::class)
interface HeldRulesRepositoryModule {
    @Binds
    fun bindRulesRepository(impl: HeldRulesRepository): RulesRepository
}

package com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable

/** One piece of the My content screen (a tab, a section, a row), as MyContentUiConfigurationUseCase builds the tree. */
interface MyContentEntry {
    /** The tab or section title, where the entry has one. */
    @get:StringRes val title: Int? get() = null

    @Composable
    fun Content()
}

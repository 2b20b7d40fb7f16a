package com.galrotra.galrotra.content.presentation.sortOptions

import androidx.annotation.StringRes
import com.galrotra.galrotra.R

/**
 * The ways a content list can be ordered, in the order they are offered. [id] is the analytics value.
 */
enum class SortType(val id: String, @StringRes val displayNameRes: Int) {
    TYPE("type", R.string.content_sort_type),
    NEW_TO_OLD("new_to_old", R.string.content_sort_new_to_old),
    OLD_TO_NEW("old_to_new", R.string.content_sort_old_to_new),
    ASCENDING_NAME("ascending_name", R.string.content_sort_ascending_name),
    DESCENDING_NAME("descending_name", R.string.content_sort_descending_name),
}

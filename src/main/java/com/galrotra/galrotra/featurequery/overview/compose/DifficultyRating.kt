/*
 * Four difficulty bands, each carrying the string resource of its label; EXTREME's label is the
 * extremely difficult text.
 */
package com.galrotra.galrotra.featurequery.overview.compose

import androidx.annotation.StringRes
import com.galrotra.galrotra.R

/** A route's difficulty band, with its label. */
enum class DifficultyRating(@StringRes val difficultyRes: Int) {
    EASY(R.string.rich_content_difficulty_easy),
    MODERATE(R.string.rich_content_difficulty_moderate),
    DIFFICULT(R.string.rich_content_difficulty_difficult),
    EXTREME(R.string.rich_content_difficulty_extremely_difficult),
}

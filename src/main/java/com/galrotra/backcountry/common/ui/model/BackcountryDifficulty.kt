/*
 * Maps a route difficulty to what a card draws for it: one shared dot icon, a label string, a tint
 * colour and white text. fromDisplayText turns text from the map layer's Difficulties enum into a
 * value here. It matches the text against each Difficulties entry's value, ignoring case, then
 * looks up the entry with the same name through valueOf. This name lookup needs every Difficulties
 * entry name to exist here too; otherwise valueOf throws IllegalArgumentException. Ten entries map
 * onto five colour resources, so the colour alone does not identify a rating.
 */
package com.galrotra.backcountry.common.ui.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.galrotra.galrotra.R
import com.galrotra.galrotra.map.mapbox.layer.Difficulties

/**
 * A hike or bike route's difficulty as the route cards show it: its icon, label and pill colours.
 * [UNKNOWN] for a route without a known rating.
 */
enum class BackcountryDifficulty(
    @DrawableRes val icon: Int,
    @StringRes val displayValue: Int,
    @ColorRes val mainColor: Int,
    val textColor: Color,
) {
    /**
     * EASY to VERY_STRENUOUS and EASY_INTERMEDIATE to EXTREMELY_DIFFICULT are two ladders sharing
     * the easy, intermediate, difficult and extreme colours.
     */
    EASY(R.drawable.mapquery_difficulty_dot, R.string.rich_content_difficulty_easy, R.color.mapquery_difficulty_easy, Color.White),
    MODERATE(R.drawable.mapquery_difficulty_dot, R.string.rich_content_difficulty_moderate, R.color.mapquery_difficulty_intermediate, Color.White),
    STRENUOUS(R.drawable.mapquery_difficulty_dot, R.string.rich_content_difficulty_strenuous, R.color.mapquery_difficulty_difficult, Color.White),
    VERY_STRENUOUS(R.drawable.mapquery_difficulty_dot, R.string.rich_content_difficulty_very_strenuous, R.color.mapquery_difficulty_extreme, Color.White),
    /**
     * The in-between grades take the lower grade's colour. EASY_INTERMEDIATE draws as easy, and
     * INTERMEDIATE_DIFFICULT draws as intermediate rather than difficult.
     */
    EASY_INTERMEDIATE(R.drawable.mapquery_difficulty_dot, R.string.rich_content_difficulty_easy_intermediate, R.color.mapquery_difficulty_easy, Color.White),
    INTERMEDIATE(R.drawable.mapquery_difficulty_dot, R.string.rich_content_difficulty_intermediate, R.color.mapquery_difficulty_intermediate, Color.White),
    INTERMEDIATE_DIFFICULT(R.drawable.mapquery_difficulty_dot, R.string.rich_content_difficulty_intermediate_difficult, R.color.mapquery_difficulty_intermediate, Color.White),
    DIFFICULT(R.drawable.mapquery_difficulty_dot, R.string.rich_content_difficulty_difficult, R.color.mapquery_difficulty_difficult, Color.White),
    EXTREMELY_DIFFICULT(R.drawable.mapquery_difficulty_dot, R.string.rich_content_difficulty_extremely_difficult, R.color.mapquery_difficulty_extreme, Color.White),
    /**
     * Returned by fromDisplayText for null text or text matching no Difficulties value.
     */
    UNKNOWN(R.drawable.mapquery_difficulty_dot, R.string.mapquery_difficulty_unknown, R.color.mapquery_difficulty_unknown, Color.White);

    /**
     * Null text never matches, because equals(null) is false, so it falls through to UNKNOWN. Text
     * differing only in case, such as "EASY" against an entry whose value is "Easy", does match.
     */
    companion object {
        /** The difficulty a map tile or the supergraph writes as its display text ("Easy/Intermediate"). */
        fun fromDisplayText(text: String?): BackcountryDifficulty =
            Difficulties.entries.firstOrNull { it.value.equals(text, ignoreCase = true) }?.let { valueOf(it.name) } ?: UNKNOWN
    }
}

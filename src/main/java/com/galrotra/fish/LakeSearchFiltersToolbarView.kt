/*
 * Builds a horizontal row of three buttons in code, with no layout inflation. Taps do nothing
 * until setClickListeners is called.
 */
package com.galrotra.fish

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import com.galrotra.galrotra.R

/** The lake filter toolbar over the map (fishing): all filters, species and access, each opening its filter sheet. */
class LakeSearchFiltersToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val allFiltersButton = Button(context).apply { setText(R.string.bnfrag_lake_filters_all) }
    private val speciesButton = Button(context).apply { setText(R.string.bnfrag_lake_filters_species) }
    private val accessButton = Button(context).apply { setText(R.string.bnfrag_lake_filters_access) }

    init {
        // Set before the buttons are added, so they line up left to right in the order added
        // below.
        orientation = HORIZONTAL
        addView(allFiltersButton)
        addView(speciesButton)
        addView(accessButton)
    }

    /**
     * Each call replaces the buttons' earlier listeners, since a View keeps only one click
     * listener.
     */
    fun setClickListeners(listeners: LakeFilterToolbarClickListeners) {
        allFiltersButton.setOnClickListener { listeners.allFilterClick() }
        speciesButton.setOnClickListener { listeners.speciesFilterClick() }
        accessButton.setOnClickListener { listeners.accessFilterClick() }
    }
}

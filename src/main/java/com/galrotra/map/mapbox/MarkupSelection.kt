/*
 * Keeps each markup's selection flag by markup id and turns the ids flagged true into a Mapbox
 * filter expression on the feature property "uuid". Each update merges new flags into the
 * concurrent map and then asks the markups component to reset all of its filters.
 */
package com.galrotra.map.mapbox

import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.galrotra.map.components.markups.MapMarkup
import com.galrotra.map.components.markups.MarkupsComponent
import java.util.concurrent.ConcurrentHashMap

class MarkupSelection(private val mapview: ONXMapboxView) {

    private val markupsComponent: MarkupsComponent by lazy { mapview.markups }

    /**
     * Entries are only ever overwritten, never removed, so deselected markups stay in the map with
     * false.
     */
    private val markupsSelected = ConcurrentHashMap<String, Boolean>()
    fun setMarkupsSelected(markups: Set<MapMarkup>) {
        markups.forEach { markupsSelected[it.id] = it.isSelected }
        markupsComponent.resetAllFilters()
    }

    val selectedMatchExpression: Expression
        get() {
            if (skipVisibilityExpressionBuilding) return Expression.all()
            val selectedMarkupIdSet = markupsSelected.filter { it.value }.keys
            // With nothing selected, the expression is literal false, so no feature matches.
            return if (selectedMarkupIdSet.isEmpty()) {
                Expression.literal(false)
            } else {
                // With selected ids {"a", "b"}, a feature whose uuid is "a" gives true and one
                // whose uuid is "c" falls through to false.
                match {
                    get("uuid")
                    array {
                        selectedMarkupIdSet.forEach {
                            literal(it)
                        }
                    }
                    literal(true)
                    literal(false)
                }
            }
        }

    val skipVisibilityExpressionBuilding = false
}

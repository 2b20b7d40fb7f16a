/*
 * Room entity for rows of tooltip_bubble_table, keyed by id; name and description are required,
 * the other fields nullable.
 */
package com.galrotra.ui.widget.tooltipbubble.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tooltip_bubble_table")
data class TooltipBubbleModel(
    @PrimaryKey
    var id: String ,
    var name: String,
    var description: String,
    var title: String?,
    var dismiss: Boolean?,
    val ctaText: String?,
    var analyticEventName: String?
)

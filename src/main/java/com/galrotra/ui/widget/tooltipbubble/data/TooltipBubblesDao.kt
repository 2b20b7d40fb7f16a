/*
 * Declares the suspend reads and writes on tooltip_bubble_table that TooltipBubblesDao_Impl
 * carries out; rows are keyed by id, while name may repeat.
 */
package com.galrotra.ui.widget.tooltipbubble.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/** Reads and writes the tooltip bubbles waiting to be shown (tooltip_bubble_table). */
@Dao
interface TooltipBubblesDao {
    @Query("SELECT * FROM tooltip_bubble_table")
    suspend fun getAll(): List<TooltipBubbleModel>

    @Query("SELECT * FROM tooltip_bubble_table WHERE name = :name")
    suspend fun getByName(name: String): List<TooltipBubbleModel>

    /**
     * A row whose id already exists is replaced whole, so re-inserting a tooltip overwrites its
     * dismiss flag.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(tooltips: List<TooltipBubbleModel>)

    @Query("DELETE FROM tooltip_bubble_table WHERE id = :id")
    suspend fun deleteById(id: String)

    @Query("DELETE FROM tooltip_bubble_table")
    suspend fun deleteAll()
}

/*
 * Abstract Room database class, internal to the module, with an empty companion object.
 */
package com.galrotra.markups.data.room

import androidx.room.RoomDatabase

internal abstract class MarkupDatabase : RoomDatabase() {
    companion object
}

package com.galrotra.markups.data.room.dao

import androidx.room.RoomDatabase

/** Room's implementation of [MarkupDao]: with no queries it only holds the database. */
class MarkupDao_Impl(private val __db: RoomDatabase) : MarkupDao {
    companion object {
        /** No type converters are needed, as no query reads or writes a converted column. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}

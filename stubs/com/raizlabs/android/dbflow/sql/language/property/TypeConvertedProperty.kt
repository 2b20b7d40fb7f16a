// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.sql.language.property

import com.raizlabs.android.dbflow.converter.TypeConverter

/**
 * A column whose model type [V] is stored as [T] through the converter that [getter] returns for
 * the table; values given to conditions are converted when [convertToDB] is set.
 */
class TypeConvertedProperty<T, V>(
    table: Class<*>,
    columnName: String,
    private val convertToDB: Boolean,
    private val getter: TypeConverterGetter,
) : Property<V>(table, columnName) {
    fun interface TypeConverterGetter {
        fun getTypeConverter(modelClass: Class<*>): TypeConverter<*, *>
    }

    @Suppress("UNCHECKED_CAST")
    override fun toDb(value: Any?): Any? =
        if (convertToDB && value != null) {
            (getter.getTypeConverter(table!!) as TypeConverter<Any?, Any?>).getDBValue(value)
        } else {
            value
        }
}

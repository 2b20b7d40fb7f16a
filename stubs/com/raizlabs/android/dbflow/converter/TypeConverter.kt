// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.converter

/** Converts a model field of type [ModelClass] to the column value [DataClass] and back. */
abstract class TypeConverter<DataClass, ModelClass> {
    abstract fun getDBValue(model: ModelClass?): DataClass?

    abstract fun getModelValue(data: DataClass?): ModelClass?
}

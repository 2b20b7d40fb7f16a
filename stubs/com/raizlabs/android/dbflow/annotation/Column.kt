// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.annotation

/** Marks a field stored as a column; [name] overrides the field name. */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class Column(val name: String = "")

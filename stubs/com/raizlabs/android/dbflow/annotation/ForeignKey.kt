// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.annotation

/** Marks a field referencing another model; its key columns are stored as <field>_<key>. */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class ForeignKey(
    val saveForeignKeyModel: Boolean = false,
    val onUpdate: ForeignKeyAction = ForeignKeyAction.NO_ACTION,
    val onDelete: ForeignKeyAction = ForeignKeyAction.NO_ACTION,
)

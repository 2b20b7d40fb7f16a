// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.annotation

/** The SQL action of a foreign key on update or delete of the referenced row. */
enum class ForeignKeyAction { NO_ACTION, RESTRICT, SET_NULL, SET_DEFAULT, CASCADE }

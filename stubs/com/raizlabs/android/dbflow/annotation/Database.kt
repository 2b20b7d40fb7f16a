// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.annotation

/** Marks the class naming a database and its version. */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class Database(val name: String = "", val version: Int)

// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.annotation

import kotlin.reflect.KClass

/** Marks a model class stored in a table of [database]; its adapter (the _Table class) is written out. */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class Table(val database: KClass<*>, val name: String = "", val allFields: Boolean = false)

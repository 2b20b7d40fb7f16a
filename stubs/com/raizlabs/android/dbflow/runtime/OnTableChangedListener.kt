// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, served only by JitPack): a small working
// replacement over android.database.sqlite with only the members this app calls.
package com.raizlabs.android.dbflow.runtime

import com.raizlabs.android.dbflow.structure.BaseModel

/** Told when rows of a table are saved, inserted, updated or deleted. */
fun interface OnTableChangedListener {
    fun onTableChanged(table: Class<*>?, action: BaseModel.Action)
}

/*
 * Reads the single markup row with a matching uuid and turns a missing row into a Failure holding
 * an IllegalStateException that names the uuid, so callers never receive null.
 */
package com.galrotra.galrotra.data

import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.markups.MarkupDatabaseModel
import com.galrotra.galrotra.markups.MarkupDatabaseModel_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

internal suspend fun getMarkupModelForUUID(uuid: String): ONXResult<MarkupDatabaseModel> {
    val model = SQLite.select()
        .from(MarkupDatabaseModel::class.java)
        .where(MarkupDatabaseModel_Table.uuid.eq(uuid))
        .querySingle()

    // querySingle returns null when no row matches.
    if (model != null) return Success(model)
    return Failure(IllegalStateException("No markup found for uuid: $uuid"))
}

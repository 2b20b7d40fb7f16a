/*
 * Holds one user's product term filter, level filter and direct-purchase flag as a migratable
 * record.
 */
package com.galrotra.galrotra.data.tables.dbflow

import com.galrotra.common.migration.Migrateable

data class UserProductFilterTable(
    var userUUID: String,
    var productTermFilter: String?,
    var productLevelFilter: String?,
    var isDirectPurchase: Boolean
) : Migrateable {

    /**
     * Builds an instance with empty strings and false when no values are given.
     */
    constructor() : this("","","", false)

    companion object
}

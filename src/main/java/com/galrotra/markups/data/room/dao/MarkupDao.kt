package com.galrotra.markups.data.room.dao

import androidx.room.Dao

/**
 * The DAO of the markup table; no queries are declared, so Room's implementation only carries the
 * database reference.
 */
@Dao
interface MarkupDao

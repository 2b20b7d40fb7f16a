package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.common.migration.MarkupDao
import com.galrotra.galrotra.markups.MarkupDatabaseModel
import kotlinx.coroutines.CoroutineDispatcher

/** The markups DBFlow keeps (MarkupDatabaseModel), its work on [ioDispatcher]. */
class MarkupModelDao(
    private val ioDispatcher: CoroutineDispatcher,
) : MarkupDao<MarkupDatabaseModel>

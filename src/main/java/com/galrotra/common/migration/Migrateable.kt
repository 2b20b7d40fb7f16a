package com.galrotra.common.migration

/** A stored row that a database migration may carry over to a newer store. */
interface Migrateable

package com.galrotra.galrotra.markups

import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.MainDatabase
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.QueryModel

/** A row of a count-by-type query: how many markups of [type] there are, and how many are shown. */
@QueryModel(database = MainDatabase::class)
class MarkupTypeCount {
    @Column var type: MarkupType = MarkupType.NONE
    @Column var count: Int = 0
    @Column var visibleCount: Int = 0
}

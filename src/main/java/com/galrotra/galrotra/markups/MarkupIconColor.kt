package com.galrotra.galrotra.markups

import com.galrotra.common.color.RGBAColor
import com.galrotra.galrotra.MainDatabase
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.QueryModel

/** A row of a waypoint-colors query (the color column). */
@QueryModel(database = MainDatabase::class)
class MarkupIconColor {
    @Column(name = "color") var waypointColor: RGBAColor? = null
}

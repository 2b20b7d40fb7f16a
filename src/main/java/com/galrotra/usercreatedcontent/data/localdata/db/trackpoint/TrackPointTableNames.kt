/*
 * Holds the name of the table that stores track points.
 */
package com.galrotra.usercreatedcontent.data.localdata.db.trackpoint

internal const val TABLE_TRACK_POINT_NAME = "track_point"

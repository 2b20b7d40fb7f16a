package com.galrotra.usercreatedcontent.data.localdata.db.waypoint

// Table and column names of the content_item and waypoint tables, as the WaypointDao_Impl SQL uses them.
internal const val TABLE_CONTENT_ITEM_NAME = "content_item"
internal const val TABLE_WAYPOINT_NAME = "waypoint"
internal const val UUID = "uuid"
internal const val CONTENT_ITEM_ID = "content_item_id"
internal const val DELETED = "deleted"
internal const val GEOMETRY = "geometry"
internal const val W_WAYPOINT_COLOR = "waypoint_color"
internal const val W_ICON = "icon"
internal const val CI_UPDATED_AT = "updated_at"
internal const val CI_IS_VISIBLE = "is_visible"

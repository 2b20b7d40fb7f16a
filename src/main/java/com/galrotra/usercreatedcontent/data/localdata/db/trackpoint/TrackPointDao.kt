/*
 * Room DAO for track points that declares no queries.
 */
package com.galrotra.usercreatedcontent.data.localdata.db.trackpoint

import androidx.room.Dao

@Dao
interface TrackPointDao {
}

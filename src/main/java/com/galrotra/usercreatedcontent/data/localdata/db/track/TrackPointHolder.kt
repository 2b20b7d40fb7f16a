package com.galrotra.usercreatedcontent.data.localdata.db.track

import com.galrotra.markups.data.entity.TrackpointDto

/** Only the geometry column of a track row: its timed points. */
data class TrackPointHolder(val points: List<TrackpointDto>)

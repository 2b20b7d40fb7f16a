package com.galrotra.galrotra.tracks

import com.galrotra.common.result.ValidationResult
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.TrackpointDto

/** The live track's point as its database row. */
fun TrackpointDto.toDbFlow(): Trackpoint = Trackpoint(latitude, longitude, altitude, created)

/** A track can be saved once it has a name. */
fun Track.validate(): ValidationResult = ValidationResult(name.isNotBlank())

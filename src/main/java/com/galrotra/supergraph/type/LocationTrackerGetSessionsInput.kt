/*
 * Apollo input whose only field, deviceId, is omitted when left Absent.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class LocationTrackerGetSessionsInput(
  val deviceId: Optional<String> = Optional.Absent,
)

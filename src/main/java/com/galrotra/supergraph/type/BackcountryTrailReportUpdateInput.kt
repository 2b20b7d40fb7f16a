/*
 * Carries the arguments for updating an existing backcountry trail report: a required report id
 * and three Apollo Optional fields. Each Optional field defaults to Absent, so only the fields a
 * caller supplies are sent.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

class BackcountryTrailReportUpdateInput(
  val reportID: String,
  val photos: Optional<List<ReportPhotoInput?>?> = Optional.Absent,
  val bypassModeration: Optional<Boolean?> = Optional.Absent,
  val replacePhotos: Optional<Boolean?> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BackcountryTrailReportUpdateInput) return false
    if (reportID != other.reportID) return false
    if (photos != other.photos) return false
    if (bypassModeration != other.bypassModeration) return false
    if (replacePhotos != other.replacePhotos) return false
    return true
  }

  /**
   * Combines the four properties in the same order as equals, using the multiply-by-31 step.
   */
  override fun hashCode(): Int {
    var __result = reportID.hashCode()
    __result = 31 * __result + photos.hashCode()
    __result = 31 * __result + bypassModeration.hashCode()
    __result = 31 * __result + replacePhotos.hashCode()
    return __result
  }

  override fun toString(): String =
      "BackcountryTrailReportUpdateInput(reportID=$reportID, photos=$photos, bypassModeration=$bypassModeration, replacePhotos=$replacePhotos)"
}

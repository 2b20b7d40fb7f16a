/*
 * Input for flagging a report. Only reportID is plain, and the three Optional fields have no
 * defaults.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class FlagReportContentInput(
  val reportID: String,
  val flaggedContent: Optional<List<FlaggedContent>?>,
  val reasons: Optional<List<ReportRejectionReason>?>,
  val reasonText: Optional<String?>,
)

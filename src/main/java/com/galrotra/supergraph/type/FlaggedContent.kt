/*
 * Names one flagged item by its id and its content type.
 */
package com.galrotra.supergraph.type

data class FlaggedContent(
  val id: String,
  val contentType: ReportContentType,
)

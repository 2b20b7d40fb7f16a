/*
 * Holds the AvalancheForecastModel fragment's fields: only __typename and id are required, and all
 * the others may be null.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import java.time.ZonedDateTime

public data class AvalancheForecastModel(
  public val __typename: String,
  public val id: String,
  public val dangerRating: Int?,
  public val name: String?,
  public val issuedAt: ZonedDateTime?,
  public val url: String?,
) : Fragment.Data

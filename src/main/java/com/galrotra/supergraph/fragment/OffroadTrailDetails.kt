/*
 * Holds one decoded trail record: nullable scalar and enum fields from a response, a list of
 * restriction entries, and a required nested OffroadTrailBase built from the same JSON object.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.galrotra.supergraph.type.AccessStatus
import com.galrotra.supergraph.type.SurfaceType

data class OffroadTrailDetails(
  public val __typename: String,
  public val reference: String?,
  public val length: Double?,
  public val primarySurface: SurfaceType?,
  public val access: AccessStatus?,
  public val motorizedOpenDays: List<String>?,
  public val description: String?,
  public val needToKnow: String?,
  public val legalRestrictions: List<LegalRestriction>?,
  public val trailSystemName: String?,
  public val managingEntity: String?,
  public val url: String?,
  public val offroadTrailBase: OffroadTrailBase,
) : Fragment.Data {
  /**
   * One entry of legalRestrictions; only __typename is required, so an entry may carry no name.
   */
  data class LegalRestriction(
    public val __typename: String,
    public val name: String?,
  ) {

  }
}

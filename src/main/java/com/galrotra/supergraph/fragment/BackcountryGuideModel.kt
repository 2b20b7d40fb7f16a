/*
 * Holds the BackcountryGuideModel fragment's fields. Its nested Publisher carries a full
 * BackcountryPublisherModel fragment, while CoverPhoto keeps only its typename and a nullable
 * content URL.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

public data class BackcountryGuideModel(
  public val __typename: String,
  public val id: String,
  public val coverPhoto: CoverPhoto?,
  public val description: String?,
  public val name: String?,
  public val publisher: Publisher?,
  public val url: String?,
) : Fragment.Data {
  public data class CoverPhoto(
    public val __typename: String,
    public val contentUrl: String?,
  )

  public data class Publisher(
    public val __typename: String,
    public val backcountryPublisherModel: BackcountryPublisherModel,
  )
}

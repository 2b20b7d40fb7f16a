/*
 * Holds a publisher preview: required typename and id, an optional name, and an optional nested
 * icon with its own typename, id and content URL.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

public data class BackcountryPublisherPreviewModel(
  public val __typename: String,
  public val id: String,
  public val icon: Icon?,
  public val name: String?,
) : Fragment.Data {
  public data class Icon(
    public val __typename: String,
    public val id: String,
    public val contentUrl: String?,
  )
}

/*
 * Holds a publisher fragment's fields, with typename and id required and the rest nullable.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

public data class BackcountryPublisherModel(
  public val __typename: String,
  public val id: String,
  public val description: String?,
  public val logo: Logo?,
  public val name: String?,
  public val url: String?,
) : Fragment.Data {
  /**
   * Nested logo object, read and written by its own adapter.
   */
  public data class Logo(
    public val __typename: String,
    public val id: String,
    public val contentUrl: String?,
  )
}

/*
 * Holds one fishing authority as read from a GraphQL response, with nested Logo and State objects
 * that may themselves be null. The matching response adapter builds these instances. The
 * hand-written equals, hashCode and toString work field by field across the parent and both nested
 * types.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

/**
 * Only __typename and id are non-null; every other field may be missing from the response and then
 * stays null.
 */
data class FishingAuthorityModel(
  val __typename: String,
  val id: String,
  val name: String?,
  val description: String?,
  val fishingRegulationsURL: String?,
  val logo: Logo?,
  val state: State?
) : Fragment.Data {
  /**
   * Two models are equal only when every field matches, including __typename. Logo and State are
   * compared through their own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FishingAuthorityModel) return false
    if (__typename != other.__typename) return false
    if (id != other.id) return false
    if (name != other.name) return false
    if (description != other.description) return false
    if (fishingRegulationsURL != other.fishingRegulationsURL) return false
    if (logo != other.logo) return false
    if (state != other.state) return false
    return true
  }

  /**
   * Folds the fields in declaration order as result = 31 * result + fieldHash, and a null field
   * adds 0. An empty string also hashes to 0, so a model with name null and one with name "" that
   * match otherwise share a hash, while equals still tells them apart.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + (fishingRegulationsURL?.hashCode() ?: 0)
    result = 31 * result + (logo?.hashCode() ?: 0)
    result = 31 * result + (state?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "FishingAuthorityModel(__typename=$__typename, id=$id, name=$name, description=$description, fishingRegulationsURL=$fishingRegulationsURL, logo=$logo, state=$state)"

  /**
   * Logo compares, hashes and prints on __typename and contentUrl alone.
   */
  data class Logo(
    val __typename: String,
    val contentUrl: String?
  )  {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Logo) return false
      if (__typename != other.__typename) return false
      if (contentUrl != other.contentUrl) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (contentUrl?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "Logo(__typename=$__typename, contentUrl=$contentUrl)"
  }

  /**
   * State follows the same pattern over __typename, name and abbreviation, and a null in either
   * optional field adds 0 to the hash.
   */
  data class State(
    val __typename: String,
    val name: String?,
    val abbreviation: String?
  )
  {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is State) return false
      if (__typename != other.__typename) return false
      if (name != other.name) return false
      if (abbreviation != other.abbreviation) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (name?.hashCode() ?: 0)
      result = 31 * result + (abbreviation?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "State(__typename=$__typename, name=$name, abbreviation=$abbreviation)"
  }
}

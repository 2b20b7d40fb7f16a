/*
 * Holds a waterbody's fishing regulations fragment as an immutable value, including a nested
 * FishingAuthority that carries the fishingAuthorityModel fragment data. Equality and hashing
 * cover every property, so two regulations are equal only when their authorities also compare
 * equal.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import java.time.ZonedDateTime

/**
 * Only __typename is non-null here; id may be null, so two regulations with null ids and equal
 * other fields compare equal.
 */
data class WaterbodyFishingRegulationsModel(
  val __typename: String,
  val id: String?,
  val header: String?,
  val summary: String?,
  val createdAt: ZonedDateTime?,
  val fishingAuthority: FishingAuthority?,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is WaterbodyFishingRegulationsModel) return false
  
    if (__typename != other.__typename) return false
    if (id != other.id) return false
    if (header != other.header) return false
    if (summary != other.summary) return false
    if (createdAt != other.createdAt) return false
    if (fishingAuthority != other.fishingAuthority) return false
    return true
  }

  /**
   * A null id, header, summary, createdAt or fishingAuthority contributes 0 to the hash through
   * Kotlin's nullable hashCode.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + header.hashCode()
    result = 31 * result + summary.hashCode()
    result = 31 * result + createdAt.hashCode()
    result = 31 * result + fishingAuthority.hashCode()
    return result
  }

  override fun toString(): String {
    return "WaterbodyFishingRegulationsModel(__typename=${this.__typename}, id=${this.id}, header=${this.header}, summary=${this.summary}, createdAt=${this.createdAt}, fishingAuthority=${this.fishingAuthority})"
  }

  /**
   * Pairs the authority's __typename with its fragment data. Both are non-null, and equality
   * delegates to FishingAuthorityModel's own equals.
   */
  data class FishingAuthority(
    val __typename: String,
    val fishingAuthorityModel: FishingAuthorityModel,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FishingAuthority) return false
    
      if (__typename != other.__typename) return false
      if (fishingAuthorityModel != other.fishingAuthorityModel) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fishingAuthorityModel.hashCode()
      return result
    }

    override fun toString(): String {
      return "FishingAuthority(__typename=${this.__typename}, fishingAuthorityModel=${this.fishingAuthorityModel})"
    }
  }
}

/*
 * Holds the preview fields of a backcountry guide: a required __typename, an optional name and an
 * optional Publisher. The Publisher pairs its own __typename with a
 * BackcountryPublisherPreviewModel. equals and hashCode compare every property, so two instances
 * with equal values behave the same as map keys or set members.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

class BackcountryGuidePreviewModel(
  val __typename: String,
  val name: String?,
  val publisher: Publisher?
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BackcountryGuidePreviewModel) return false
    return this.__typename == other.__typename &&
        this.name == other.name &&
        this.publisher == other.publisher
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // A null name or publisher hashes as 0 through Kotlin's nullable hashCode. For __typename "A"
    // with both null, the result goes 65, then 31*65 = 2015, then 31*2015 = 62465.
    result = 31 * result + name.hashCode()
    result = 31 * result + publisher.hashCode()
    return result
  }

  override fun toString(): String {
    return "BackcountryGuidePreviewModel(__typename=$__typename, name=$name, publisher=$publisher)"
  }

  /**
   * Equality of a Publisher also compares the nested preview model, so any difference there makes
   * the outer models unequal too.
   */
  class Publisher(
    val __typename: String,
    val backcountryPublisherPreviewModel: BackcountryPublisherPreviewModel
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Publisher) return false
      return this.__typename == other.__typename &&
          this.backcountryPublisherPreviewModel == other.backcountryPublisherPreviewModel
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + backcountryPublisherPreviewModel.hashCode()
      return result
    }

    override fun toString(): String {
      return "Publisher(__typename=$__typename, backcountryPublisherPreviewModel=$backcountryPublisherPreviewModel)"
    }
  }
}

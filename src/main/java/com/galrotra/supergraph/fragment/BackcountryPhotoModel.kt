/*
 * Holds a photo's __typename, id, optional caption and optional contentUrl, and its equality,
 * hashing and toString cover all four.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

class BackcountryPhotoModel(
  val __typename: String,
  val id: String,
  val caption: String?,
  val contentUrl: String?
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BackcountryPhotoModel) return false
    return this.__typename == other.__typename &&
        this.id == other.id &&
        this.caption == other.caption &&
        this.contentUrl == other.contentUrl
  }

  override fun hashCode(): Int {
    // A null caption or contentUrl adds 0 before the next multiply by 31. A photo with both null
    // therefore hashes from __typename and id alone.
    var result = __typename.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + caption.hashCode()
    result = 31 * result + contentUrl.hashCode()
    return result
  }

  override fun toString(): String {
    return "BackcountryPhotoModel(__typename=$__typename, id=$id, caption=$caption, contentUrl=$contentUrl)"
  }
}

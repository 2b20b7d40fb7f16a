/*
 * Holds one conversation record read from a GraphQL response, with every field required and the
 * timestamps typed as java.time.ZonedDateTime. Its hand-written equals, hashCode and toString work
 * field by field.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

data class GuideConversation(
  val __typename: String,
  val app: String,
  val createdAt: java.time.ZonedDateTime,
  val name: String,
  val sessionId: String,
  val tags: List<String>,
  val updatedAt: java.time.ZonedDateTime
) : Fragment.Data {
  /**
   * Timestamps compare with ZonedDateTime.equals, which also checks offset and zone, so the same
   * instant reported in two zones makes two records unequal. Tags compare as lists, so order
   * matters.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GuideConversation) return false
    if (__typename != other.__typename) return false
    if (app != other.app) return false
    if (createdAt != other.createdAt) return false
    if (name != other.name) return false
    if (sessionId != other.sessionId) return false
    if (tags != other.tags) return false
    if (updatedAt != other.updatedAt) return false
    return true
  }

  /**
   * Each field adds to result = 31 * result + hash in declaration order. Every field is non-null,
   * so no null fallback is needed.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + app.hashCode()
    result = 31 * result + createdAt.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + sessionId.hashCode()
    result = 31 * result + tags.hashCode()
    result = 31 * result + updatedAt.hashCode()
    return result
  }

  override fun toString(): String =
      "GuideConversation(__typename=$__typename, app=$app, createdAt=$createdAt, name=$name, sessionId=$sessionId, tags=$tags, updatedAt=$updatedAt)"
}

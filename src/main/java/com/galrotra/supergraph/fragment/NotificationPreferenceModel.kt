/*
 * Holds one notification preference read through a GraphQL fragment: its id, current method, name,
 * optional description, the methods it may use and whether it is enabled. equals and hashCode
 * cover all seven properties, so two instances built from identical response data compare equal
 * and hash alike.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.galrotra.supergraph.type.NotificationMethod

public class NotificationPreferenceModel(
  public val __typename: String,
  public val id: String,
  public val method: NotificationMethod,
  public val name: String,
  public val description: String?,
  public val availableMethods: List<NotificationMethod>,
  public val enabled: Boolean,
) : Fragment.Data {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NotificationPreferenceModel) return false

    if (__typename != other.__typename) {
      return false
    }
    if (id != other.id) {
      return false
    }
    if (method != other.method) {
      return false
    }
    if (name != other.name) {
      return false
    }
    if (description != other.description) {
      return false
    }
    // List equality is element-wise and order-sensitive, so the same methods in a different order
    // make two models unequal.
    if (availableMethods != other.availableMethods) {
      return false
    }
    if (enabled != other.enabled) {
      return false
    }

    return true
  }

  public override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + method.hashCode()
    result = 31 * result + name.hashCode()
    // A null description adds 0, so two instances with null descriptions still hash the same, as
    // equals requires.
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + availableMethods.hashCode()
    result = 31 * result + enabled.hashCode()
    return result
  }

  public override fun toString(): String =
      "NotificationPreferenceModel(__typename=$__typename, id=$id, method=$method, name=$name, description=$description, availableMethods=$availableMethods, enabled=$enabled)"
}

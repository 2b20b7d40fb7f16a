/*
 * Bundles optional offering criteria in a data class, so it gets equals, hashCode, toString and
 * copy over all six fields. Each field defaults to Absent, and the list items may be null.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class SubscriptionOfferingFilter(
  val promptLocation: Optional<SubscriptionOfferingPromptLocation?> = Optional.Absent,
  val productCodes: Optional<List<String?>?> = Optional.Absent,
  val membershipLevels: Optional<List<MembershipLevel?>?> = Optional.Absent,
  val membershipTerms: Optional<List<MembershipTerm?>?> = Optional.Absent,
  val supportedTemplates: Optional<List<String?>?> = Optional.Absent,
  val currencyCode: Optional<SupportedCurrency?> = Optional.Absent,
)

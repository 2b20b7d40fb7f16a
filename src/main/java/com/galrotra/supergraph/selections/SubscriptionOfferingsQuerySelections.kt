/*
 * Builds the compiled selection tree for a query on subscriptionOfferings, which takes the filter
 * variable and returns one nullable offering. The offering selects its tiers list, template and
 * currencyCode. Each tier selects pricing and descriptive scalars plus three nested objects,
 * badge, trialTerm and term, each with its own small selection list. Leaf lists are declared first
 * and referenced by the lists above them, since the object's property initializers run top to
 * bottom. __root is the only public entry point.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.Badge
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.MembershipLevel
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.SubscriptionDurationUnit
import com.galrotra.supergraph.type.SubscriptionOffering
import com.galrotra.supergraph.type.SupportedCurrency
import com.galrotra.supergraph.type.SupportedOfferTemplates
import com.galrotra.supergraph.type.Template
import com.galrotra.supergraph.type.Term
import com.galrotra.supergraph.type.Tier
import com.galrotra.supergraph.type.TrialTerm

object SubscriptionOfferingsQuerySelections {
  /**
   * A badge yields only its typename and a nullable description.
   */
  private val __badge: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Selects the same fields as __term, but with unit before amount. Both fields may be null.
   */
  private val __trialTerm: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "unit",
      type = SubscriptionDurationUnit.type
    ).build(),
    CompiledField.Builder(
      name = "amount",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Kept as a separate list from __trialTerm, so the two can change independently. Here amount
   * comes before unit.
   */
  private val __term: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "amount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "unit",
      type = SubscriptionDurationUnit.type
    ).build()
  )

  /**
   * Every tier field except __typename is nullable. description is a nullable list of non-null
   * strings: the list itself may be absent, but it may not hold null items. badge, trialTerm and
   * term each nest their own selection list declared above.
   */
  private val __tiers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "sku",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "price",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "level",
      type = MembershipLevel.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "badge",
      type = Badge.type
    ).selections(__badge).build(),
    CompiledField.Builder(
      name = "trialTerm",
      type = TrialTerm.type
    ).selections(__trialTerm).build(),
    CompiledField.Builder(
      name = "term",
      type = Term.type
    ).selections(__term).build(),
    CompiledField.Builder(
      name = "offerTag",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "isDeferredPayment",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "webPurchasingUrl",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The template name is typed as the SupportedOfferTemplates enum rather than a plain string.
   */
  private val __template: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = SupportedOfferTemplates.type
    ).build()
  )

  /**
   * tiers is a nullable list of non-null tiers. template and currencyCode may also be null.
   */
  private val __subscriptionOfferings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tiers",
      type = Tier.type.notNull().list()
    ).selections(__tiers).build(),
    CompiledField.Builder(
      name = "template",
      type = Template.type
    ).selections(__template).build(),
    CompiledField.Builder(
      name = "currencyCode",
      type = SupportedCurrency.type
    ).build()
  )

  /**
   * subscriptionOfferings is a single nullable object, not a list, so the whole result may be
   * null. Its filter argument comes from the operation variable filter.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subscriptionOfferings",
      type = SubscriptionOffering.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__subscriptionOfferings_filter).value(CompiledVariable("filter")).build()
    )).selections(__subscriptionOfferings).build()
  )
}

/*
 * Declares an Apollo Kotlin query that fetches subscription offerings, optionally narrowed by a
 * filter variable. The query class supplies the operation id, name and GraphQL text. A generated
 * variables adapter writes the filter to JSON, and a response adapter parses the reply into the
 * nested Data, SubscriptionOfferings and Tier classes.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SubscriptionOfferingsQuery_ResponseAdapter_Data
import com.galrotra.supergraph.adapter.SubscriptionOfferingsQuery_VariablesAdapter
import com.galrotra.supergraph.selections.SubscriptionOfferingsQuerySelections
import com.galrotra.supergraph.type.MembershipLevel
import com.galrotra.supergraph.type.SubscriptionDurationUnit
import com.galrotra.supergraph.type.SubscriptionOfferingFilter
import com.galrotra.supergraph.type.SupportedCurrency
import com.galrotra.supergraph.type.SupportedOfferTemplates

/**
 * In Apollo's Optional, Absent leaves the filter variable out of the request, while Present(null)
 * sends it as an explicit null.
 */
class SubscriptionOfferingsQuery(
  val filter: Optional<SubscriptionOfferingFilter?>,
) : Query<SubscriptionOfferingsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // Delegates to the variables adapter, passing this query so it can read filter, and forwarding
    // withDefaultValues unchanged.
    SubscriptionOfferingsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> = SubscriptionOfferingsQuery_ResponseAdapter_Data.obj()

  /**
   * Roots the selection tree at "data" on the schema's Query type, so the selections must match
   * OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.galrotra.supergraph.type.Query.type
    ).selections(SubscriptionOfferingsQuerySelections.__root).build()

  data class Data(
    val subscriptionOfferings: SubscriptionOfferings?,
  ) : Query.Data

  /**
   * Only __typename is non-null here and in the nested classes, so any other field may come back
   * null.
   */
  data class SubscriptionOfferings(
    val __typename: String,
    val tiers: List<Tier>?,
    val template: Template?,
    val currencyCode: SupportedCurrency?,
  )

  data class Tier(
    val __typename: String,
    val sku: String?,
    val name: String?,
    val price: Int?,
    val level: MembershipLevel?,
    val description: List<String>?,
    val badge: Badge?,
    val trialTerm: TrialTerm?,
    val term: Term?,
    val offerTag: String?,
    val isDeferredPayment: Boolean?,
    val webPurchasingUrl: String?,
  )

  data class Badge(
    val __typename: String,
    val description: String?,
  )

  data class TrialTerm(
    val __typename: String,
    val unit: SubscriptionDurationUnit?,
    val amount: Int?,
  )

  data class Term(
    val __typename: String,
    val amount: Int?,
    val unit: SubscriptionDurationUnit?,
  )

  data class Template(
    val __typename: String,
    val name: SupportedOfferTemplates?,
  )

  companion object {
    /**
     * id() returns this value as the operation's identifier.
     */
    const val OPERATION_ID: String = "a425f13771ffe74d6418e7de5e4763ed493befa1acd4a5992aa3518ee47ff1d0"

    const val OPERATION_NAME: String = "SubscriptionOfferings"

    /**
     * The dollar signs are escaped so Kotlin keeps $filter literal instead of interpolating it.
     */
    val OPERATION_DOCUMENT: String = "query SubscriptionOfferings(\$filter: SubscriptionOfferingFilter) { subscriptionOfferings(filter: \$filter) { __typename tiers { __typename sku name price level description badge { __typename description } trialTerm { __typename unit amount } term { __typename amount unit } offerTag isDeferredPayment webPurchasingUrl } template { __typename name } currencyCode } }"
  }
}

// Stands in for the supergraph's subscriptionOfferings field (the plans the purchase screens offer),
// which cannot be reached from here, for SupergraphServer. The offerings are a JSON data file: an
// array of {"promptLocations": ["PICK_YOUR_PLAN", ..], "template": "STANDARD_BASE", "currencyCode":
// "USD", "tiers": [{"sku", "name", "price" (cents), "level", "description": [..], "badge", "trialTerm":
// {"unit", "amount"}, "term": {"unit", "amount"}, "offerTag", "isDeferredPayment", "webPurchasingUrl"}]}.
// A query gets the first offering listed for its filter's promptLocation (none: null), its tiers
// narrowed to the filter's membershipLevels when it gives them.
package com.galrotra.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

class SupergraphOfferings(dataFile: File) {
    private val offerings: JsonArray = JsonParser.parseString(dataFile.readText()).asJsonArray

    /** The data of [document]'s subscriptionOfferings field, or null when it asks for another. */
    fun answer(document: String, variables: JsonObject): JsonObject? {
        val field = Regex("""^\s*query\b[^{]*\{\s*(\w+)""").find(document)?.groupValues?.get(1)
        if (field != "subscriptionOfferings") return null
        val filter = variables.get("filter")?.takeIf { it.isJsonObject }?.asJsonObject
        val location = filter?.get("promptLocation")?.takeIf { !it.isJsonNull }?.asString
        val levels = filter?.get("membershipLevels")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }
        val offering = offerings.map { it.asJsonObject }.firstOrNull { offering ->
            offering.getAsJsonArray("promptLocations")?.any { it.asString == location } == true
        }
        return JsonObject().apply { add(field, offering?.let { typed(it, levels) } ?: JsonNull.INSTANCE) }
    }

    private fun typed(offering: JsonObject, levels: List<String>?): JsonObject = JsonObject().apply {
        addProperty("__typename", "SubscriptionOffering")
        add("tiers", JsonArray().apply {
            offering.getAsJsonArray("tiers")
                .map { it.asJsonObject }
                .filter { levels == null || it.get("level")?.asString in levels }
                .forEach { add(tier(it)) }
        })
        add("template", offering.get("template")?.let { name ->
            JsonObject().apply { addProperty("__typename", "Template"); add("name", name) }
        } ?: JsonNull.INSTANCE)
        add("currencyCode", offering.get("currencyCode") ?: JsonNull.INSTANCE)
    }

    private fun tier(tier: JsonObject): JsonObject = JsonObject().apply {
        addProperty("__typename", "Tier")
        listOf("sku", "name", "price", "level", "offerTag", "isDeferredPayment", "webPurchasingUrl").forEach { add(it, tier.get(it) ?: JsonNull.INSTANCE) }
        add("description", tier.get("description") ?: JsonArray())
        add("badge", tier.get("badge")?.let { JsonObject().apply { addProperty("__typename", "Badge"); add("description", it) } } ?: JsonNull.INSTANCE)
        add("trialTerm", term(tier.get("trialTerm"), "TrialTerm"))
        add("term", term(tier.get("term"), "Term"))
    }

    private fun term(term: JsonElement?, typename: String): JsonElement =
        term?.takeIf { it.isJsonObject }?.asJsonObject?.let {
            JsonObject().apply {
                addProperty("__typename", typename)
                add("unit", it.get("unit") ?: JsonNull.INSTANCE)
                add("amount", it.get("amount") ?: JsonNull.INSTANCE)
            }
        } ?: JsonNull.INSTANCE
}

// Stands in for the supergraph's Guide (sidekick) fields, which cannot be reached from here, for
// SupergraphServer: sidekickNewConversation opens a session, sidekickInquiry answers a message of a
// known session, sidekickConversationPromptList and sidekickAboutContent give the conversation
// starters and the about texts. The Guide's knowledge is a JSON data file:
// {"prompts": [..], "howItWorks": "..", "legalDisclaimer": "..", "answers": [{"keywords": [..],
// "text": "..", "resourceGroups": [{"description": "..", "resources": [{"resourceType": "DEEP_LINK" |
// "WEB_LINK", "uri": "..", "description": ".."}]}]}]}. A message is answered with the answer whose
// keywords it contains most (none: an answer saying so, without resources).
package com.galrotra.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.time.ZonedDateTime
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class SupergraphSidekick(dataFile: File) {
    private val guide: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject

    /** The sessions opened, by session id, with the messages each received. */
    val sessions = ConcurrentHashMap<String, MutableList<String>>()

    /** The data of [document]'s sidekick field, or null when it asks for none. */
    fun answer(document: String, variables: JsonObject): JsonObject? {
        val field = Regex("""^\s*(?:query|mutation)\b[^{]*\{\s*(\w+)""").find(document)?.groupValues?.get(1) ?: return null
        val value: JsonObject = when (field) {
            "sidekickNewConversation" -> newConversation(variables)
            "sidekickInquiry" -> inquiry(variables.getAsJsonObject("request") ?: throw IllegalArgumentException("request is required"))
            "sidekickAboutContent" -> JsonObject().apply {
                addProperty("__typename", "SidekickAboutContentResponse")
                addProperty("howItWorks", guide.get("howItWorks")?.asString)
                addProperty("legalDisclaimer", guide.get("legalDisclaimer")?.asString)
            }
            "sidekickConversationPromptList" -> return JsonObject().apply { add(field, prompts()) }
            else -> return null
        }
        return JsonObject().apply { add(field, value) }
    }

    private fun newConversation(variables: JsonObject): JsonObject {
        val request = variables.getAsJsonObject("sidekickNewConversationRequest")
        val name = request?.get("name")?.asString ?: throw IllegalArgumentException("name is required")
        val sessionId = UUID.randomUUID().toString()
        sessions[sessionId] = mutableListOf()
        val now = ZonedDateTime.now().toString()
        return JsonObject().apply {
            addProperty("__typename", "SidekickConversation")
            addProperty("app", "galrotra")
            addProperty("createdAt", now)
            addProperty("name", name)
            addProperty("sessionId", sessionId)
            add("tags", JsonArray())
            addProperty("updatedAt", now)
        }
    }

    private fun inquiry(request: JsonObject): JsonObject {
        val sessionId = request.get("sessionId")?.asString
        val messages = sessions[sessionId] ?: throw IllegalArgumentException("Unknown session $sessionId")
        val text = request.get("text")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        messages.add(text)
        val words = text.lowercase().split(Regex("\\W+")).toSet()
        val best = guide.getAsJsonArray("answers").map { it.asJsonObject }
            .map { answer -> answer to answer.getAsJsonArray("keywords").count { it.asString.lowercase() in words } }
            .filter { it.second > 0 }.maxByOrNull { it.second }?.first
        return JsonObject().apply {
            addProperty("__typename", "SidekickInquiry")
            addProperty("text", best?.get("text")?.asString ?: "The Guide has no answer about \"$text\".")
            add("resourceGroups", JsonArray().apply {
                best?.getAsJsonArray("resourceGroups")?.forEach { group ->
                    add(group.asJsonObject.deepCopy().apply {
                        addProperty("__typename", "SidekickResourceGroup")
                        getAsJsonArray("resources").forEach { it.asJsonObject.addProperty("__typename", "SidekickResource") }
                    })
                }
            })
        }
    }

    private fun prompts() = JsonArray().apply {
        val now = ZonedDateTime.now().toString()
        guide.getAsJsonArray("prompts")?.forEachIndexed { index, prompt ->
            add(JsonObject().apply {
                addProperty("__typename", "SidekickPrompt")
                addProperty("id", "prompt-$index")
                addProperty("text", prompt.asString)
                addProperty("origin", "SYSTEM")
                addProperty("createdAt", now)
                addProperty("updatedAt", now)
            })
        }
    }
}

// Stands in for the supergraph's favourites (the favourites service behind it cannot be reached from here), for
// SupergraphServer: favoriteConnection(first, after), the calling member's favourites a page at a time (as every type's
// "...AllFavorites" query asks; each query keeps the entities of its own type), and unfavorite(entityID). The favourites
// are kept in a JSON file: by member id, an array of the member's favourite entities as the supergraph answers them
// (each with its __typename and id), in the order they were saved.
package com.galrotra.stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

class SupergraphFavorites(private val file: File) {

    private val gson = GsonBuilder().serializeNulls().create()
    private val members: JsonObject = if (file.exists()) JsonParser.parseString(file.readText()).asJsonObject else JsonObject()

    /** The answer to [field] for [member], or null when it is not a favourites field. */
    fun answer(field: String, variables: JsonObject, member: String): JsonElement? = synchronized(members) {
        val favorites = members.getAsJsonArray(member) ?: JsonArray()
        when (field) {
            "favoriteConnection" -> page(favorites, variables)
            "unfavorite" -> remove(favorites, variables.get("entityId")?.asString ?: throw IllegalArgumentException("Variable \"\$entityId\" of required type \"ID!\" was not provided."))
            else -> null
        }
    }

    private fun page(favorites: JsonArray, variables: JsonObject): JsonObject = run {
        val from = variables.get("after")?.takeIf { it.isJsonPrimitive }?.asString?.toInt()?.plus(1) ?: 0
        val first = variables.get("first")?.takeIf { it.isJsonPrimitive }?.asInt ?: 20
        val shown = (from until minOf(favorites.size(), from + first))
        JsonObject().apply {
            addProperty("__typename", "FavoriteConnection")
            add("edges", JsonArray().also { edges ->
                shown.forEach { i ->
                    edges.add(JsonObject().apply {
                        addProperty("__typename", "FavoriteEdge")
                        addProperty("cursor", i.toString())
                        add("node", JsonObject().apply { addProperty("__typename", "Favorite"); add("entity", favorites[i]) })
                    })
                }
            })
            add("pageInfo", JsonObject().apply {
                addProperty("__typename", "PageInfo")
                addProperty("endCursor", shown.lastOrNull()?.toString())
                addProperty("hasNextPage", from + first < favorites.size())
                addProperty("hasPreviousPage", from > 0)
                addProperty("startCursor", shown.firstOrNull()?.toString())
            })
        }
    }

    private fun remove(favorites: JsonArray, id: String): JsonObject = run {
        val entity = favorites.map { it.asJsonObject }.firstOrNull { it.get("id")?.asString == id }
            ?: throw IllegalArgumentException("No favourite of $id")
        favorites.remove(entity)
        file.writeText(gson.toJson(members))
        JsonObject().apply { addProperty("__typename", "Favorite"); addProperty("id", "favorite-$id"); add("entity", entity) }
    }
}

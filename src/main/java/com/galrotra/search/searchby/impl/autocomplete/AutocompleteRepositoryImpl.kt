/*
 * Fetches autocomplete data over two channels: suggestion lists come from the AutocompleteApi
 * response, read through its body and errorBody, and resolving one chosen item goes through an
 * Apollo GraphQL query. Both overridden methods follow the same failure rule: cancellation is
 * rethrown, and any other exception is logged and becomes null. Callers therefore see null both
 * for no result and for a failed call. Resolution wraps the query text, id and type into nested
 * filters and maps the GraphQL result through toResultItem.
 */
package com.galrotra.search.searchby.impl.autocomplete

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.galrotra.core.log.Log
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.search.About
import com.galrotra.search.autocomplete.ResolvedAutocompleteItem
import com.galrotra.search.network.AutocompleteApi
import com.galrotra.search.network.AutocompleteResponse
import com.galrotra.search.searchby.api.autocomplete.AutocompleteRepository
import com.galrotra.supergraph.AutocompleteResolutionQuery
import com.galrotra.supergraph.type.AutocompleteAboutFilter
import com.galrotra.supergraph.type.AutocompleteResultFilter
import com.galrotra.supergraph.type.StringFilter
import java.util.concurrent.CancellationException

internal class AutocompleteRepositoryImpl(
    private val apolloClient: ApolloClient,
    private val autocompleteApi: AutocompleteApi
) : AutocompleteRepository {

    override suspend fun resolveAutocompleteItem(
        query: String?,
        id: String?,
        type: String?
    ): ResolvedAutocompleteItem? {
        return try {
            // A null id or type leaves that inner value absent, but the StringFilter wrappers
            // themselves are always sent.
            val aboutFilter = AutocompleteAboutFilter(
                Optional.presentIfNotNull(StringFilter(Optional.presentIfNotNull(id))),
                Optional.presentIfNotNull(StringFilter(Optional.presentIfNotNull(type)))
            )
            val filter = AutocompleteResultFilter(
                Optional.presentIfNotNull(query),
                Optional.presentIfNotNull(aboutFilter)
            )
            val response = apolloClient.query(
                AutocompleteResolutionQuery(
                    Optional.presentIfNotNull(filter)
                )
            ).execute()
            val result = response.data?.autocompleteResult?.result

            // GraphQL errors discard the whole answer, even when partial data came back with them.
            if (!response.hasErrors() && result != null) {
                result.toResultItem()
            } else {
                null
            }
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation propagating instead of being logged and
            // swallowed as an ordinary failure.
            throw e
        } catch (e: Exception) {
            Log.e("Search Autocomplete: Failed to resolve autocomplete item", e)
            null
        }
    }

    override suspend fun getAutocompleteSuggestions(
        query: String?,
        nearTile: String?,
        isPrivate: Boolean,
        states: String?
    ): List<AutocompleteResponse.AutocompleteResult>? {
        return try {
            val response = autocompleteApi.getAutocompleteSuggestions(
                6,
                query,
                if (isPrivate) "private" else null,
                states,
                nearTile
            )

            // This return exits the whole function from inside the try; a successful response with
            // a null body also yields null.
            if (response.errorBody() != null) {
                Log.e("autocomplete errors - ${response.errorBody()}")
                return null
            }
            response.body()?.result
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("Search Autocomplete: Failed to get autocomplete suggestions", e)
            null
        }
    }

    fun AutocompleteResolutionQuery.Result.toResultItem(): ResolvedAutocompleteItem? {
        // Items that are not a GenericSearchItem cannot be resolved and yield null.
        val item = this.item?.onGenericSearchItem ?: return null
        val content = About.RichContent(this.about?.onThing?.id, this.about?.__typename)

        return ResolvedAutocompleteItem(
            item.id,
            item.richPlaceID,
            item.name,
            item.point?.toONXPoint(),
            item.onxType,
            content
        )
    }

    companion object
}

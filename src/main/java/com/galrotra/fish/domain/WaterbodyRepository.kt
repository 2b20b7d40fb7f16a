package com.galrotra.fish.domain

/**
 * Loads waterbody details and fish management data; failures come back as [Result.Failure] rather
 * than exceptions.
 */
interface WaterbodyRepository {
    suspend fun getWaterbody(id: String): Result<Waterbody>

    /** Length surveys and stocking history of one species, for the waterbody's [identifiers]. */
    suspend fun getFishManagementData(identifiers: Set<String>, speciesSlug: String): Result<FishManagementData>

    sealed interface Result<out T> {
        data class Success<T>(val data: T) : Result<T>
        data class Failure(val error: Error) : Result<Nothing>

        sealed interface Error {
            data class NotFound(val id: String) : Error
            data class NetworkError(val cause: Throwable) : Error
            data class GraphQLError(val errors: List<String>) : Error
            data class MalformedData(val details: String) : Error
        }
    }
}

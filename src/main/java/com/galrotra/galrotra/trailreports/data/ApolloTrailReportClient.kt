/*
 * Wraps four trail report GraphQL operations (create, delete, page by route id, update) as suspend
 * calls that run on the injected IO dispatcher. Each method takes the same path: build the
 * generated operation from its input, send it through the GraphQL client, then map the response
 * into a TrailReportResponseState. A response that carries GraphQL errors logs each error and
 * comes back as a GraphQL-error state inside a successful Result. A thrown exception instead
 * becomes a failed Result after logging. Calls share no state beyond the two constructor
 * dependencies.
 */
package com.galrotra.galrotra.trailreports.data

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.retrofit.graphql.GraphQLClient
import com.galrotra.galrotra.trailreports.TrailReportResponseState
import com.galrotra.galrotra.trailreports.domain.TrailReportsPage
import com.galrotra.supergraph.CreateBackcountryTrailReportMutation
import com.galrotra.supergraph.DeleteBackcountryTrailReportByIdMutation
import com.galrotra.supergraph.QueryBackcountryTrailReportsByRouteIdQuery
import com.galrotra.supergraph.UpdateBackcountryTrailReportMutation
import com.apollographql.apollo.api.Optional
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class ApolloTrailReportClient(
    private val graphQLClient: GraphQLClient,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * A success state can hold null when the response has no data or no created report, so callers
     * cannot assume a model on success.
     */
    suspend fun submitReport(report: TrailReportInput): Result<TrailReportResponseState<TrailReportModel?>> = runCatching {
        withContext(ioDispatcher) {
            val response = graphQLClient.createBackcountryTrailReport(
                CreateBackcountryTrailReportMutation(report.toBackcountryTrailReportInput()),
            )
            // Errors are checked before data, so a response with both partial data and errors is
            // reported as an error and its data is dropped.
            if (response.hasErrors()) {
                response.errors?.forEach { error ->
                    Timber.e("submitReport graphQL error: ${error.message}")
                }
                TrailReportResponseState.asGraphQLError(response.errors)
            } else {
                TrailReportResponseState.asSuccess(
                    response.data?.backcountryTrailReport?.toTrailReportModel(),
                )
            }
        }
    }.onFailure {
        // runCatching also catches CancellationException, so this runs before logging to keep
        // cancellation from being treated as an ordinary failure.
        CoroutineUtils.rethrowIfCancelled(it)
        Timber.e(it)
    }

    suspend fun deleteReport(id: String): Result<TrailReportResponseState<TrailReportModel?>> = runCatching {
        withContext(ioDispatcher) {
            val response = graphQLClient.deleteBackcountryTrailReport(
                DeleteBackcountryTrailReportByIdMutation(id),
            )
            if (response.hasErrors()) {
                response.errors?.forEach { error ->
                    Timber.e("deleteReport id: $id graphQL error: ${error.message}")
                }
                TrailReportResponseState.asGraphQLError(response.errors)
            } else {
                // On success the deleted report is mapped to a model, or null when the response
                // holds none.
                val data = response.data?.deleteBackcountryTrailReportByID
                TrailReportResponseState.asSuccess(data?.toTrailReportModel())
            }
        }
    }.onFailure {
        CoroutineUtils.rethrowIfCancelled(it)
        Timber.e(it)
    }

    suspend fun getReportsForTrailId(
        id: String,
        endCursor: String?,
    ): Result<TrailReportResponseState<TrailReportsPage?>> = runCatching {
        withContext(ioDispatcher) {
            // With a null endCursor the after argument stays absent and the first page is
            // requested. With a cursor taken from a previous page, the page that follows it is
            // returned.
            val response = graphQLClient.getBackcountryTrailReports(
                QueryBackcountryTrailReportsByRouteIdQuery(id, after = Optional.presentIfNotNull(endCursor)),
            )
            if (response.hasErrors()) {
                response.errors?.forEach { error ->
                    Timber.e("getReportsForTrailId id: $id graphQL error: ${error.message}")
                }
                TrailReportResponseState.asGraphQLError(response.errors)
            } else {
                TrailReportResponseState.asSuccess(
                    response.data?.backcountryTrailReportsConnection?.toTrailReportsPage(),
                )
            }
        }
    }.onFailure {
        CoroutineUtils.rethrowIfCancelled(it)
        Timber.e(it)
    }

    suspend fun updateReport(
        report: TrailReportInput,
        shouldReplacePhotos: Boolean,
    ): Result<TrailReportResponseState<TrailReportModel?>> = runCatching {
        withContext(ioDispatcher) {
            // shouldReplacePhotos only reaches the request through
            // toUpdateBackcountryTrailReportInput, which decides how photos are sent.
            val response = graphQLClient.updateBackcountryTrailReport(
                UpdateBackcountryTrailReportMutation(
                    report.toUpdateBackcountryTrailReportInput(shouldReplacePhotos),
                ),
            )
            if (response.hasErrors()) {
                response.errors?.forEach { error ->
                    Timber.e("updateReport graphQL error: ${error.message}")
                }
                TrailReportResponseState.asGraphQLError(response.errors)
            } else {
                TrailReportResponseState.asSuccess(
                    response.data?.updateBackcountryTrailReport?.toTrailReportModel(),
                )
            }
        }
    }.onFailure {
        // This follows the same order as the other methods: the cancellation check first, then the
        // log of the failure.
        CoroutineUtils.rethrowIfCancelled(it)
        Timber.e(it)
    }
}

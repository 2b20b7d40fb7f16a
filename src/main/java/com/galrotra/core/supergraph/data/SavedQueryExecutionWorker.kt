package com.galrotra.core.supergraph.data

import com.apollographql.apollo.api.Query
import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.exception.ApolloException
import com.galrotra.core.log.Log
import com.galrotra.core.supergraph.utils.QuerySerializer
import com.galrotra.core.supergraph.utils.SerializedQuery
import com.galrotra.core.supergraph.utils.isRetryable

import java.util.concurrent.CancellationException

/**
 * WorkManager [CoroutineWorker] that executes a saved query against the supergraph.
 *
 * Looks up the saved query record by ID, deserializes it using the [QuerySerializer]
 * registry, and executes it against the [ApolloClient]. On success, calls
 * [SavedQueryManager.recordSuccess]; on failure, calls [SavedQueryManager.recordFailure].
 */
internal class SavedQueryExecutionWorker(
    context: Context,
    params: WorkerParameters,
    private val apolloClient: ApolloClient,
    private val savedQueryManager: SavedQueryManager,
) : CoroutineWorker(context, params) {

    /**
     * Execute the saved query identified by [KEY_QUERY_ID].
     *
     * @return [Result.Success] if the query executed successfully,
     *   [Result.Retry] for Apollo errors and other retryable failures,
     *   or [Result.Failure] for a missing query ID or record, or non-retryable errors.
     */
    override suspend fun doWork(): Result {
        // Without an ID there is nothing to record or retry, so this fails permanently.
        val queryId = inputData.getString(KEY_QUERY_ID) ?: return Result.failure()

        return try {
            // Look up the saved query record
            val record = savedQueryManager.get(queryId) ?: return Result.failure()

            // Transition to SYNCING
            savedQueryManager.transitionToSyncing(queryId)

            // Deserialize the query using the registry
            val deserializedQuery = QuerySerializer.deserialize(
                SerializedQuery(
                    className = record.queryClassName,
                    argsBytes = record.serializedArgs,
                ),
            )

            // Execute against Apollo. `dataAssertNoErrors` throws when the
            // response carries GraphQL errors, so they are treated as
            // failures rather than recorded as successful syncs.
            @Suppress("UNCHECKED_CAST")
            val response = apolloClient.query(deserializedQuery as Query<Query.Data>).execute()
            response.dataAssertNoErrors

            // Record success
            savedQueryManager.recordSuccess(queryId, response)
            Result.success()
        } catch (e: CancellationException) {
            // Cancellation must propagate so a stopped worker is not recorded as a failure. This
            // catch has to precede the Exception catch because CancellationException is also an
            // Exception.
            throw e
        } catch (e: ApolloException) {
            // Apollo errors are always retried with backoff.
            Log.e("Query execution failed: $queryId (attempt ${runAttemptCount + 1})", e)
            // recordFailure can throw, for example when the record was removed during the run. It
            // is swallowed so that retry is still returned.
            try {
                savedQueryManager.recordFailure(queryId)
            } catch (recordErr: Exception) {
                Log.e("Failed to record failure: $queryId", recordErr)
            }
            Result.retry()
        } catch (e: Exception) {
            // This also catches deserialization errors and SavedQueryNotFoundException from
            // transitionToSyncing or recordSuccess. isRetryable decides which of them are retried.
            Log.e("Query execution failed: $queryId (attempt ${runAttemptCount + 1})", e)

            try {
                savedQueryManager.recordFailure(queryId)
            } catch (recordErr: Exception) {
                Log.e("Failed to record failure: $queryId", recordErr)
            }

            // Only retryable errors are retried with backoff; the rest fail permanently.
            if (e.isRetryable()) Result.retry() else Result.failure()
        }
    }

    companion object {
        /** Input data key for the saved query ID. */
        const val KEY_QUERY_ID = "query_id"
    }
}

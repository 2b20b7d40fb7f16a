package com.galrotra.galrotra.featurequery.comments.data.repo

import androidx.paging.Pager
import com.galrotra.common.result.ONXResult
import com.galrotra.supergraph.RouteReviewDataByIdentifiersQuery
import com.galrotra.supergraph.fragment.CommentConnection

/** A route's comments, paged, and its review data, from the supergraph. */
interface CommentsRepository {
    fun getCommentsForRoute(identifiers: List<String>): Pager<String, CommentConnection.Edge>

    suspend fun getRouteReviewData(identifiers: List<String>): ONXResult<RouteReviewDataByIdentifiersQuery.Node?>
}

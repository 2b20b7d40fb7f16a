package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

/**
 * Only __typename and id are required; other fields may be null.
 */
data class FishTypeModel(
    val __typename: String,
    val id: String,
    val name: String?,
    val slug: String?,
    val image: Image?,
) : Fragment.Data {
    data class Image(
        val __typename: String,
        val contentUrl: String?,
        val caption: String?,
    )
}

package com.galrotra.galrotra.trailreports.di

import com.galrotra.galrotra.retrofit.graphql.GraphQLClient
import com.galrotra.galrotra.trailreports.data.ApolloTrailReportClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.Dispatchers

/** The trail-report client on the supergraph, its calls on the IO dispatcher. */
@Module
@InstallIn(SingletonComponent::class)
object TrailReportsModule {
    @Provides
    fun provideApolloTrailReportClient(graphQLClient: GraphQLClient): ApolloTrailReportClient =
        ApolloTrailReportClient(graphQLClient, Dispatchers.IO)
}

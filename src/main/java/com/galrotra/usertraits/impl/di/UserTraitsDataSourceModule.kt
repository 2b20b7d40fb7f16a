/*
 * Builds the UserTraitServiceDataSource from a supergraph client and a transformer. Each call
 * creates a new instance, so sharing one instance is left to whoever calls this.
 */
package com.galrotra.usertraits.impl.di

import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.usertraits.api.remote.UserTraitServiceDataSource
import com.galrotra.usertraits.impl.data.UserTraitsServiceDataSourceImpl
import com.galrotra.usertraits.impl.transform.UserTraitsTransformer

object UserTraitsDataSourceModule {
    fun provideUserTraitsServiceDataSource(
        supergraphClient: SupergraphClient,
        transformer: UserTraitsTransformer
    ): UserTraitServiceDataSource = UserTraitsServiceDataSourceImpl(supergraphClient, transformer)
}

/*
 * Provides the lake finder's data access to Hilt in the singleton component. The lake and filter
 * repositories both query through the shared SupergraphClient. The preview mapper turns query
 * results into lake cards. Two feature-access checks decide whether waterbody details and filters
 * are unlocked for the signed-in user. No provider here is scoped, so each injection builds a new
 * instance.
 */
package com.galrotra.fish.impl.di

import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.data.featureaccess.impl.CentralFeatureAccessController
import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import com.galrotra.fish.LakeFilterRepository
import com.galrotra.fish.domain.FishSearchThisAreaButtonService
import com.galrotra.fish.domain.LakeFinderRepository
import com.galrotra.fish.featureaccess.WaterbodyDetailsFeatureAccess
import com.galrotra.fish.featureaccess.WaterbodyDetailsFeatureAccessImpl
import com.galrotra.fish.impl.data.repository.LakeFilterRepositoryImpl
import com.galrotra.fish.impl.data.repository.LakeFinderRepositoryImpl
import com.galrotra.fish.lakefinder.DefaultLakePreviewToLakeInfoMapper
import com.galrotra.fish.lakefinder.LakePreviewToLakeInfoMapper
import com.galrotra.fish.ui.filters.WaterbodyFilterFeatureAccess
import com.galrotra.galrotra.featurequery.FishSearchThisAreaModule
import com.galrotra.galrotra.searchthisarea.SearchThisAreaButtonService
import com.galrotra.identity.domain.IdentityClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The lake finder's lake and filter queries on the supergraph, its lake cards and the fish claims it checks. */
@Module
@InstallIn(SingletonComponent::class)
object LakeFinderDataModule {

    @Provides
    fun provideLakeFinderRepository(supergraphClient: SupergraphClient): LakeFinderRepository = LakeFinderRepositoryImpl(supergraphClient)

    @Provides
    fun provideLakeFilterRepository(supergraphClient: SupergraphClient): LakeFilterRepository = LakeFilterRepositoryImpl(supergraphClient)

    @Provides
    fun provideLakePreviewToLakeInfoMapper(): LakePreviewToLakeInfoMapper = DefaultLakePreviewToLakeInfoMapper()

    /**
     * Each call builds its own CentralFeatureAccessController from the identity, remote treatment
     * and local override repositories. The details access and the filter access below therefore
     * never share a controller instance.
     */
    @Provides
    fun provideWaterbodyDetailsFeatureAccess(
        identityClient: IdentityClient,
        featureTreatmentRepository: FeatureTreatmentRepository,
        localOverridesRepository: LocalFeatureOverridesRepository,
    ): WaterbodyDetailsFeatureAccess =
        WaterbodyDetailsFeatureAccessImpl(CentralFeatureAccessController(identityClient, featureTreatmentRepository, localOverridesRepository))

    /**
     * Takes the same three inputs as the details access above. Here WaterbodyFilterFeatureAccess
     * is constructed directly rather than through a separate Impl class.
     */
    @Provides
    fun provideWaterbodyFilterFeatureAccess(
        identityClient: IdentityClient,
        featureTreatmentRepository: FeatureTreatmentRepository,
        localOverridesRepository: LocalFeatureOverridesRepository,
    ): WaterbodyFilterFeatureAccess =
        WaterbodyFilterFeatureAccess(CentralFeatureAccessController(identityClient, featureTreatmentRepository, localOverridesRepository))

    /**
     * FishSearchThisAreaModule derives the fish feature's button service from the app-wide
     * SearchThisAreaButtonService. LakeFinderViewModel uses that app-wide service directly.
     */
    @Provides
    fun provideFishSearchThisAreaButtonService(service: SearchThisAreaButtonService): FishSearchThisAreaButtonService =
        FishSearchThisAreaModule.provideFishSearchThisAreaButtonService(service)
}

/*
 * Builds the Flow of FeatureGateConfiguration that Dagger injects. It passes an advertising ID use
 * case, the API data source, a Context, the user repository and the default attribute assembler to
 * FeatureGateModule.INSTANCE.providesFeatureAccessConfiguration. The five providers stay
 * unresolved until get, which resolves all of them on each call and asks the module for a new Flow
 * every time. The static method builds the same Flow from instances already at hand and applies
 * the same null check to the module's result.
 */
package com.galrotra.galrotra.dagger.modules.interceptors;

import android.content.Context;

import com.galrotra.data.featuregate.FeatureGateConfiguration;
import com.galrotra.galrotra.account.domain.UserRepository;
import com.galrotra.galrotra.account.usecases.GetAdvertisingIdUseCase;
import com.galrotra.galrotra.api.APIDatasource;
import com.galrotra.galrotra.split.domain.AssembleDefaultSplitAttributesUseCase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeatureGateModule_ProvidesFeatureAccessConfigurationFactory implements Provider<Flow<FeatureGateConfiguration>> {
  // Because these are providers, constructing the factory resolves none of the five dependencies.
  // That happens only inside get.
  private final Provider<GetAdvertisingIdUseCase> getAdvertisingIdUseCaseProvider;

  private final Provider<APIDatasource> apiDatasourceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AssembleDefaultSplitAttributesUseCase> assembleDefaultSplitAttributesUseCaseProvider;

  public FeatureGateModule_ProvidesFeatureAccessConfigurationFactory(
      Provider<GetAdvertisingIdUseCase> getAdvertisingIdUseCaseProvider,
      Provider<APIDatasource> apiDatasourceProvider, Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AssembleDefaultSplitAttributesUseCase> assembleDefaultSplitAttributesUseCaseProvider) {
    this.getAdvertisingIdUseCaseProvider = getAdvertisingIdUseCaseProvider;
    this.apiDatasourceProvider = apiDatasourceProvider;
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.assembleDefaultSplitAttributesUseCaseProvider = assembleDefaultSplitAttributesUseCaseProvider;
  }

  @Override
  public Flow<FeatureGateConfiguration> get() {
    // Arguments are evaluated left to right, so if getAdvertisingIdUseCaseProvider throws, the
    // other four providers are never resolved and the module is not called.
    return providesFeatureAccessConfiguration(getAdvertisingIdUseCaseProvider.get(), apiDatasourceProvider.get(), contextProvider.get(), userRepositoryProvider.get(), assembleDefaultSplitAttributesUseCaseProvider.get());
  }

  public static FeatureGateModule_ProvidesFeatureAccessConfigurationFactory create(
      Provider<GetAdvertisingIdUseCase> getAdvertisingIdUseCaseProvider,
      Provider<APIDatasource> apiDatasourceProvider, Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AssembleDefaultSplitAttributesUseCase> assembleDefaultSplitAttributesUseCaseProvider) {
    return new FeatureGateModule_ProvidesFeatureAccessConfigurationFactory(getAdvertisingIdUseCaseProvider, apiDatasourceProvider, contextProvider, userRepositoryProvider, assembleDefaultSplitAttributesUseCaseProvider);
  }

  public static Flow<FeatureGateConfiguration> providesFeatureAccessConfiguration(
      GetAdvertisingIdUseCase getAdvertisingIdUseCase,
      APIDatasource apiDatasource, Context context, UserRepository userRepository,
      AssembleDefaultSplitAttributesUseCase assembleDefaultSplitAttributesUseCase) {
    // Throws a NullPointerException if the module returns null. Otherwise the Flow is passed
    // through unchanged.
    return Preconditions.checkNotNullFromProvides(FeatureGateModule.INSTANCE.providesFeatureAccessConfiguration(getAdvertisingIdUseCase, apiDatasource, context, userRepository, assembleDefaultSplitAttributesUseCase));
  }
}

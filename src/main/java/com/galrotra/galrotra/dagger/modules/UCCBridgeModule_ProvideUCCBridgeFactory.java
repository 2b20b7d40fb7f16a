/*
 * Supplies a UCCBridgeRepository to Dagger by collecting ten dependencies from their providers and
 * passing them to UCCBridgeModule.INSTANCE.provideUCCBridge. The dependencies are repositories,
 * use cases and the SplitSDKProvider. The create method or the constructor only stores the
 * providers, so no dependency is resolved until get runs. Each call to get resolves every provider
 * again and calls the module method again, and this class does not cache the result. The static
 * provideUCCBridge takes ready-made instances, and both paths reject a null result from the
 * module.
 */
package com.galrotra.galrotra.dagger.modules;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.account.domain.UserRepository;
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository;
import com.galrotra.galrotra.content.domain.useCase.folders.DeleteFolderUseCase;
import com.galrotra.galrotra.content.domain.useCase.folders.FetchOwnerInfoUseCase;
import com.galrotra.galrotra.content.domain.useCase.markups.UpdateMarkupVisibilityUseCase;
import com.galrotra.galrotra.map.MapRepository;
import com.galrotra.galrotra.sharing.data.repo.SharingRepository;
import com.galrotra.galrotra.sharing.domain.usecases.AreCollaborativeFoldersEnabledUseCase;
import com.galrotra.galrotra.split.SplitSDKProvider;
import com.usercreatedcontent.ui.core.utils.UCCBridgeRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UCCBridgeModule_ProvideUCCBridgeFactory implements Provider<UCCBridgeRepository> {
  // The providers are held unresolved. Each one's get is invoked again on every call to this
  // factory's get, so whether a dependency is reused is decided by that provider, not here.
  private final Provider<WrapperMarkupRepository> wrapperMarkupRepositoryProvider;

  private final Provider<MapRepository> mapRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SharingRepository> sharingRepositoryProvider;

  private final Provider<FetchOwnerInfoUseCase> fetchOwnerInfoUseCaseProvider;

  private final Provider<AreCollaborativeFoldersEnabledUseCase> areCollaborativeFoldersEnabledUseCaseProvider;

  private final Provider<SplitSDKProvider> splitSDKProviderProvider;

  private final Provider<ViewerRepository> viewerRepositoryProvider;

  private final Provider<DeleteFolderUseCase> deleteFolderUseCaseProvider;

  private final Provider<UpdateMarkupVisibilityUseCase> updateMarkupVisibilityUseCaseProvider;

  // Stores the providers as given, without calling or checking them. A null provider only shows up
  // as a NullPointerException when get dereferences it.
  public UCCBridgeModule_ProvideUCCBridgeFactory(
      Provider<WrapperMarkupRepository> wrapperMarkupRepositoryProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SharingRepository> sharingRepositoryProvider,
      Provider<FetchOwnerInfoUseCase> fetchOwnerInfoUseCaseProvider,
      Provider<AreCollaborativeFoldersEnabledUseCase> areCollaborativeFoldersEnabledUseCaseProvider,
      Provider<SplitSDKProvider> splitSDKProviderProvider,
      Provider<ViewerRepository> viewerRepositoryProvider,
      Provider<DeleteFolderUseCase> deleteFolderUseCaseProvider,
      Provider<UpdateMarkupVisibilityUseCase> updateMarkupVisibilityUseCaseProvider) {
    this.wrapperMarkupRepositoryProvider = wrapperMarkupRepositoryProvider;
    this.mapRepositoryProvider = mapRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sharingRepositoryProvider = sharingRepositoryProvider;
    this.fetchOwnerInfoUseCaseProvider = fetchOwnerInfoUseCaseProvider;
    this.areCollaborativeFoldersEnabledUseCaseProvider = areCollaborativeFoldersEnabledUseCaseProvider;
    this.splitSDKProviderProvider = splitSDKProviderProvider;
    this.viewerRepositoryProvider = viewerRepositoryProvider;
    this.deleteFolderUseCaseProvider = deleteFolderUseCaseProvider;
    this.updateMarkupVisibilityUseCaseProvider = updateMarkupVisibilityUseCaseProvider;
  }

  // Java evaluates arguments left to right, so the providers are resolved in declaration order,
  // from the wrapper markup repository to the markup visibility use case. If one throws, the later
  // ones are not called and the module method never runs.
  @Override
  public UCCBridgeRepository get() {
    return provideUCCBridge(wrapperMarkupRepositoryProvider.get(), mapRepositoryProvider.get(), userRepositoryProvider.get(), sharingRepositoryProvider.get(), fetchOwnerInfoUseCaseProvider.get(), areCollaborativeFoldersEnabledUseCaseProvider.get(), splitSDKProviderProvider.get(), viewerRepositoryProvider.get(), deleteFolderUseCaseProvider.get(), updateMarkupVisibilityUseCaseProvider.get());
  }

  // Does the same as the constructor. The parameter order matches provideUCCBridge, so each
  // provider lines up with the argument it feeds.
  public static UCCBridgeModule_ProvideUCCBridgeFactory create(
      Provider<WrapperMarkupRepository> wrapperMarkupRepositoryProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SharingRepository> sharingRepositoryProvider,
      Provider<FetchOwnerInfoUseCase> fetchOwnerInfoUseCaseProvider,
      Provider<AreCollaborativeFoldersEnabledUseCase> areCollaborativeFoldersEnabledUseCaseProvider,
      Provider<SplitSDKProvider> splitSDKProviderProvider,
      Provider<ViewerRepository> viewerRepositoryProvider,
      Provider<DeleteFolderUseCase> deleteFolderUseCaseProvider,
      Provider<UpdateMarkupVisibilityUseCase> updateMarkupVisibilityUseCaseProvider) {
    return new UCCBridgeModule_ProvideUCCBridgeFactory(wrapperMarkupRepositoryProvider, mapRepositoryProvider, userRepositoryProvider, sharingRepositoryProvider, fetchOwnerInfoUseCaseProvider, areCollaborativeFoldersEnabledUseCaseProvider, splitSDKProviderProvider, viewerRepositoryProvider, deleteFolderUseCaseProvider, updateMarkupVisibilityUseCaseProvider);
  }

  // Callable without a factory instance when the ten dependencies are already built. It forwards
  // them unchanged to the module's singleton INSTANCE.
  public static UCCBridgeRepository provideUCCBridge(WrapperMarkupRepository wrapperMarkupRepository,
      MapRepository mapRepository, UserRepository userRepository, SharingRepository sharingRepository,
      FetchOwnerInfoUseCase fetchOwnerInfoUseCase,
      AreCollaborativeFoldersEnabledUseCase areCollaborativeFoldersEnabledUseCase,
      SplitSDKProvider splitSDKProvider, ViewerRepository viewerRepository,
      DeleteFolderUseCase deleteFolderUseCase, UpdateMarkupVisibilityUseCase updateMarkupVisibilityUseCase) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    // Otherwise it returns the repository as is.
    return Preconditions.checkNotNullFromProvides(UCCBridgeModule.INSTANCE.provideUCCBridge(wrapperMarkupRepository, mapRepository, userRepository, sharingRepository, fetchOwnerInfoUseCase, areCollaborativeFoldersEnabledUseCase, splitSDKProvider, viewerRepository, deleteFolderUseCase, updateMarkupVisibilityUseCase));
  }
}

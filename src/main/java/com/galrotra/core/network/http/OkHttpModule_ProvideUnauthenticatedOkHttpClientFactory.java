/*
 * Builds the unauthenticated OkHttpClient for the dependency graph. It keeps an OkHttpModule
 * instance and four providers. Each get() resolves the headers interceptor, the bandwidth
 * interceptor factory, the error-logging interceptor and a Lazy mock-response interceptor, then
 * passes them to the module's method. create() and the public constructor are equivalent ways to
 * build the factory.
 */
package com.galrotra.core.network.http;

import com.galrotra.core.network.ConstrainedBandwidthInterceptor;

import dagger.Lazy;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OkHttpModule_ProvideUnauthenticatedOkHttpClientFactory implements Provider<OkHttpClient> {
  // Held as an instance, unlike modules reached through INSTANCE, because
  // provideUnauthenticatedOkHttpClient is called as an instance method on it.
  private final OkHttpModule module;

  private final Provider<OnxHeadersInterceptor> headersInterceptorProvider;

  private final Provider<ConstrainedBandwidthInterceptor.Factory> constrainedBandwidthInterceptorProvider;

  private final Provider<LogNetworkErrorInterceptor> logNetworkErrorInterceptorProvider;

  // Wrapped in Lazy so the mock interceptor is only constructed if the module calls get() on it.
  private final Provider<Lazy<MockResponseInterceptor>> mockResponseInterceptorProvider;

  public OkHttpModule_ProvideUnauthenticatedOkHttpClientFactory(OkHttpModule module,
      Provider<OnxHeadersInterceptor> headersInterceptorProvider,
      Provider<ConstrainedBandwidthInterceptor.Factory> constrainedBandwidthInterceptorProvider,
      Provider<LogNetworkErrorInterceptor> logNetworkErrorInterceptorProvider,
      Provider<Lazy<MockResponseInterceptor>> mockResponseInterceptorProvider) {
    this.module = module;
    this.headersInterceptorProvider = headersInterceptorProvider;
    this.constrainedBandwidthInterceptorProvider = constrainedBandwidthInterceptorProvider;
    this.logNetworkErrorInterceptorProvider = logNetworkErrorInterceptorProvider;
    this.mockResponseInterceptorProvider = mockResponseInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // All four providers are resolved on every call and nothing is cached here, so each get() asks
    // the module for a new client.
    return provideUnauthenticatedOkHttpClient(module, headersInterceptorProvider.get(), constrainedBandwidthInterceptorProvider.get(), logNetworkErrorInterceptorProvider.get(), mockResponseInterceptorProvider.get());
  }

  public static OkHttpModule_ProvideUnauthenticatedOkHttpClientFactory create(OkHttpModule module,
      Provider<OnxHeadersInterceptor> headersInterceptorProvider,
      Provider<ConstrainedBandwidthInterceptor.Factory> constrainedBandwidthInterceptorProvider,
      Provider<LogNetworkErrorInterceptor> logNetworkErrorInterceptorProvider,
      Provider<Lazy<MockResponseInterceptor>> mockResponseInterceptorProvider) {
    return new OkHttpModule_ProvideUnauthenticatedOkHttpClientFactory(module, headersInterceptorProvider, constrainedBandwidthInterceptorProvider, logNetworkErrorInterceptorProvider, mockResponseInterceptorProvider);
  }

  public static OkHttpClient provideUnauthenticatedOkHttpClient(OkHttpModule instance,
      OnxHeadersInterceptor headersInterceptor,
      ConstrainedBandwidthInterceptor.Factory constrainedBandwidthInterceptor,
      LogNetworkErrorInterceptor logNetworkErrorInterceptor,
      Lazy<MockResponseInterceptor> mockResponseInterceptor) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // client.
    return Preconditions.checkNotNullFromProvides(instance.provideUnauthenticatedOkHttpClient(headersInterceptor, constrainedBandwidthInterceptor, logNetworkErrorInterceptor, mockResponseInterceptor));
  }
}

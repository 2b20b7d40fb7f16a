package com.galrotra.galrotra.dagger.modules

import javax.inject.Qualifier

/** The client for LMS tile requests (ClientModule.providesLMSOkHttpClient). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class LMSTileRequest

/** The Mountain Project client that answers from the cache only. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MountainProjectCache

/** The Mountain Project client over the network (its responses kept in the cache). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MountainProject

/** The sharing client (the sharing consistency token on its requests). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class Sharing

/** The servicing (Snotel) client that answers from the cache only. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ServicingCache

/** The servicing (Snotel) client over the network (its responses kept in the cache). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class Servicing

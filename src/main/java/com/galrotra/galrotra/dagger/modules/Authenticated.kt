package com.galrotra.galrotra.dagger.modules

import javax.inject.Qualifier

/** Marks the HTTP client that sends the signed-in user's token (ClientModule.provideAuthenticatedOkHttpClient). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class Authenticated

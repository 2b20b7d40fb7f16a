package galrotra.layermanagementservice.api.di

import javax.inject.Qualifier

/** The HTTP client the layer management service is asked through (the member's, signed in), supplied by the app. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class LmsHttpClient

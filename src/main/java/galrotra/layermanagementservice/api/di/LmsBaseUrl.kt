package galrotra.layermanagementservice.api.di

import javax.inject.Qualifier

/** The address of the layer management service, supplied by the app. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class LmsBaseUrl

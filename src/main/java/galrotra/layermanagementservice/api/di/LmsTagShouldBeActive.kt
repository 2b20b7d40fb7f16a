package galrotra.layermanagementservice.api.di

import javax.inject.Qualifier

/** The app's rule `(tag type, tag metadata) -> active` for tags the service serves without an active flag. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class LmsTagShouldBeActive

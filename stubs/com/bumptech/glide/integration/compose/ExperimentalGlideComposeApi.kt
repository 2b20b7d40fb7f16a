// Stands in for Glide's Compose integration (com.github.bumptech.glide:compose, not in this build's libraries): its opt-in marker.
package com.bumptech.glide.integration.compose

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalGlideComposeApi

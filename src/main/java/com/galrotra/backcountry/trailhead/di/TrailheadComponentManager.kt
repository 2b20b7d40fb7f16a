/*
 * Holds at most one TrailheadComponent and hands out its entry point: createComponent builds it
 * from the builder, destroyComponent drops it, and reading entryPoint before creation builds it on
 * demand and logs a warning.
 */
package com.galrotra.backcountry.trailhead.di

import com.galrotra.core.log.Log
import dagger.hilt.EntryPoints

class TrailheadComponentManager(
    private val builder: TrailheadComponentBuilder
) {
    private val componentName = TrailheadComponent::class.java.simpleName
    private var component: TrailheadComponent? = null

    val entryPoint: TrailheadEntryPoint
        get() {
            if (component == null) {
                // The exception is never thrown here; it only supplies a stack trace to the
                // warning log.
                val exception = IllegalStateException()
                Log.w("Requesting $componentName before it has been created.", exception)
                createComponent()
            }
            component?.let { return EntryPoints.get(it, TrailheadEntryPoint::class.java) }
                ?: throw IllegalStateException(
                    "$componentName has not yet been created. createComponent() must be invoked before accessing entryPoint"
                )
        }

    fun createComponent() {
        // A second call keeps the existing component and only logs, so call destroyComponent
        // before building a new one.
        if (component == null) {
            component = builder.build()
        } else {
            Log.w("$componentName already created!", IllegalStateException())
        }
    }

    fun destroyComponent() {
        component = null
    }
}

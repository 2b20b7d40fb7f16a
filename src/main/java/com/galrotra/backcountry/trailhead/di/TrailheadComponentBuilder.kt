/*
 * Hilt builder whose build() creates a TrailheadComponent under the singleton component.
 */
package com.galrotra.backcountry.trailhead.di

import dagger.hilt.DefineComponent

/** Builds a [TrailheadComponent] ([TrailheadComponentManager.createComponent]). */
@DefineComponent.Builder
interface TrailheadComponentBuilder {
    fun build(): TrailheadComponent
}

package com.galrotra.backcountry.trailhead.di

import dagger.hilt.DefineComponent
import dagger.hilt.components.SingletonComponent

/** The trailhead screens' own Hilt component, made and dropped by [TrailheadComponentManager]. */
@DefineComponent(parent = SingletonComponent::class)
interface TrailheadComponent

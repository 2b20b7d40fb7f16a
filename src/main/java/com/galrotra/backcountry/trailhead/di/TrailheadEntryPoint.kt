package com.galrotra.backcountry.trailhead.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn

/** The entry point [TrailheadComponentManager] hands out into its [TrailheadComponent]. */
@EntryPoint
@InstallIn(TrailheadComponent::class)
interface TrailheadEntryPoint

package com.galrotra.map.nomap.components

import com.galrotra.map.components.PerformanceComponent

/**
 * A no-op performance component.
 * Performance toggles are meaningless without a map.
 */
internal class NoMapPerformanceComponent : PerformanceComponent

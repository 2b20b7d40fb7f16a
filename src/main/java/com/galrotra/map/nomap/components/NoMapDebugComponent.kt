package com.galrotra.map.nomap.components

import com.galrotra.map.components.DebugComponent

/**
 * A no-op debug util component.
 * Debug tools are meaningless without a map.
 */
internal class NoMapDebugComponent : DebugComponent

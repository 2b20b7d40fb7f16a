package com.galrotra.onyx

/**
 * Graphics API the native renderer draws with; [value] is the code passed to the engine and used by
 * the OnyxView render_backend attribute.
 */
enum class RenderBackend(val value: Int) {
    Vulkan(0),
    OpenGL(1);

    companion object {
        /** Unknown codes fall back to Vulkan, the attribute's default. */
        fun fromValue(value: Int): RenderBackend = entries.firstOrNull { it.value == value } ?: Vulkan
    }
}

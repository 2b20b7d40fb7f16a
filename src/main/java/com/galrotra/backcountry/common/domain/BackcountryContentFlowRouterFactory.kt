package com.galrotra.backcountry.common.domain

/**
 * Factory to build a flow router backed by the given content launcher.
 */
interface BackcountryContentFlowRouterFactory {
    /**
     * The launcher is a parameter, so routers can be built around different launchers.
     */
    fun create(launcher: BackcountryContentFlowLauncher): BackcountryContentFlowRouter
}

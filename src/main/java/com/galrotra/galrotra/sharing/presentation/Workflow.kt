package com.galrotra.galrotra.sharing.presentation

/**
 * Which side of a share the sharing screens open for: sending content, or receiving it.
 */
sealed interface Workflow {
    data object Sender : Workflow
    data object Receiver : Workflow
}

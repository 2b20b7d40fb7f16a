package com.galrotra.galrotra.bottomnavigation

/** Stage of the server's reprocessing of an imported GPX file (ImportState.Reprocessing). */
enum class ReprocessorStage {
    PENDING,
    PROCESSING,
    ERROR,
    COMPLETE,
}

package com.galrotra.galrotra.featurequery

/** A host (the map's activity) that hands the query cards the listener of their actions (report an error, save offline). */
interface ProvidesQueryCardInteractionListener {
    fun provideQueryCardInteractionListener(): QueryCardInteractionListener?
}

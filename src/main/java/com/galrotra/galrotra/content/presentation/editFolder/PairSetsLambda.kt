package com.galrotra.galrotra.content.presentation.editFolder

/** Pairs the two emitted sets. */
internal class PairSetsLambda {
    /**
     * Keeps argument order: first goes in Pair.first, second in Pair.second.
     */
    suspend operator fun invoke(first: Set<String>, second: Set<String>): Pair<Set<String>, Set<String>> = Pair(first, second)
}

package com.galrotra.search

/** The search's category filters that the code names: every category, and results of no known category. */
enum class SearchFilterType(val value: String) {
    ALL("all"),
    OTHER("other"),
}

package com.galrotra.useractions.data

/** The kinds of rich content an action is about, named as the supergraph types (__typename). */
enum class UserViewedType {
    BikeRoute,
    HikeRoute,
    OffroadRoute,
    SnowmobileRoute,
    SnowRoute,
    SnowRegion,
    SnowZone,
}

/** The viewed type of a supergraph __typename, or null when it is none of them. */
fun toUserViewedType(typename: String?): UserViewedType? =
    UserViewedType.entries.firstOrNull { it.name == typename }

package com.usercreatedcontent.domain.data.route

/** One page of routes from the server with its paging cursors. */
data class RouteListAndPageInfo(
    val pageAfter: String?,
    val pageBefore: String?,
    val total: Int?,
    val routes: List<Route>,
)

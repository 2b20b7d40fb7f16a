package com.galrotra.galrotra.routing.routebuilder

import java.text.DateFormat
import java.util.Date

/** The name a new route gets when the user gives none: "Route" and the current date and time. */
fun defaultRouteName(): String =
    "Route " + DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date())

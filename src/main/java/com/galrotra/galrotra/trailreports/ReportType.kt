package com.galrotra.galrotra.trailreports

/** What a trail report is about (a trail, a snowmobile route): the supergraph's report type. */
typealias ReportType = com.galrotra.supergraph.type.ReportType

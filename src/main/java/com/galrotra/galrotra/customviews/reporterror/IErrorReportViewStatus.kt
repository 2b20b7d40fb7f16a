package com.galrotra.galrotra.customviews.reporterror

/** What an error report view holds: text to send, or why it cannot be sent yet. */
sealed class IErrorReportViewStatus(val text: String)

class Error(text: String) : IErrorReportViewStatus(text)

class Submittable(text: String) : IErrorReportViewStatus(text)

package app.error

// @formatter:off
class OfflineException : Throwable("Device is NOT connected to the Internet!")

/*
 * Signals, as a Throwable, that no team is selected; the header view model logs it at info level
 * instead of setting hasError.
 */
package app.solmelor

class NoTeamSelectedException : Throwable()

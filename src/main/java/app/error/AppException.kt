/*
 * Open exception class extending BaseAppException without adding members or constructor
 * parameters.
 */
package app.error

open class AppException : BaseAppException()

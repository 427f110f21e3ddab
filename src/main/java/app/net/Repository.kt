/*
 * Declares an empty marker interface for repository classes.
 */
package app.net

interface Repository {
}

/*
 * Wraps one load outcome: success with data, or an error that may be null.
 */
package app.solmelor

interface SolmeLorResult {
    val isSuccess : Boolean
    val data : SolmeLorData?
    val error : Throwable?
}

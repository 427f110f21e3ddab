/*
 * A suspendable request object that returns a ResultWrapper instead of throwing.
 */
package network2

import app.util2.ResultWrapper

interface AsyncVisitor<Req, Resp> {

    suspend operator fun invoke(vararg params: Any?): ResultWrapper<Resp>

}

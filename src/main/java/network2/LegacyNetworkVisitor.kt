/*
 * Pairs a request with the class its response should be parsed into.
 */
package network2

data class LegacyNetworkVisitor<Request, Response>(
    val request: Request,
    val resultType: Class<Response>
) {
    /**
     * Logs show this fixed label, not the class name.
     */
    override fun toString(): String = "NetworkManagerVisitorOld(request=$request, resultType=$resultType)"
}

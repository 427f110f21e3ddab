/*
 * Retrofit declarations for a sign-on backend, with every path rooted at a remId segment. The
 * calls fetch login and registration URLs, query user info for a granting ticket, and delete that
 * ticket to log out. Responses are untyped Call<Any>, except logout, which has no body.
 */
package de.ixravan.sso.data

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SSOService {
    @GET("{remId}/loginUrl")
    fun loginUrl(@Path("remId") remId: String) : Call<Any>

    @GET("{remId}/registerUrl")
    fun registerUrl(@Path("remId") remId: String, @Query("skipSuccess") skipSuccess: Boolean) : Call<Any>

    @GET("{remId}/query?userInfo=true")
    fun userData(@Path("remId") remId: String, @Query("grantingTicketId") grantingTicketId: String) : Call<Any>

    @DELETE("{remId}/grantingTicketId/{grantingTicketId}")
    fun logout(@Path("remId") remId: String, @Path("grantingTicketId") grantingTicketId: String) : Call<Void>


}

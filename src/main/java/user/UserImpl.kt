/*
 * Holds one user's account data as an immutable FormState, with every constructor value defaulting
 * to empty, zero or false. Values are read through getters, and several of them are FormState
 * names mapped onto fields with other names. equals, hashCode and toString all read the same
 * thirteen values, the mapped ones through their FormState getters, so objects that compare equal
 * also hash equal.
 */
package user

import app.auth.FormState

/**
 * Each FormState getter returns the field it is named after (isSubscribedToPushes:
 * subscribedPushes), except errors→entitlements and isPasswordValid→loggedIn.
 */
class UserImpl(
    private val firstName: String = "",
    private val lastName: String = "",
    private val email: String = "",
    private val ssoId:String = "",
    private val loggedIn:Boolean = false,
    private val expireDate:Long = 0,
    private val entitlements:List<String> = emptyList(),
    private val token:String = "",
    private val tgt:String = "",
    private val productIds:List<String> = emptyList(),
    private val billingInformation:List<String> = emptyList(),
    private val subscribedPushes:Boolean = false,
    private val jaId:String = ""
) : FormState {
    override fun getToken(): String {
        return token
    }
    override fun isEmailValid(): Boolean {
        // Goes through errors, which returns entitlements, so this is true exactly when the
        // entitlements list has an element. The default empty list gives false.
        return errors.isNotEmpty()
    }
    override fun getJaId(): String {
        return jaId
    }
    override fun isPasswordValid(): Boolean {
        return loggedIn
    }
    override fun getSsoId(): String {
        return ssoId
    }
    override fun getErrors(): List<String> {
        return entitlements
    }
    override fun isSubscribedToPushes(): Boolean {
        return subscribedPushes
    }

    override fun getBillingInformation(): List<String> {
        return billingInformation
    }
    override fun getEmail(): String {
        return email
    }

    override fun getProductIds(): List<String> {
        return productIds
    }

    /**
     * These four getters are not FormState overrides, so callers need a UserImpl reference to
     * reach them.
     */
    fun getExpireDate(): Long {
        return expireDate
    }
    fun getFirstName():String
    {
        return firstName
    }
    fun getLastName():String
    {
        return lastName
    }
    fun getTgt():String
    {
        return tgt
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The check fails for any other FormState implementation, even one that holds the same
        // values.
        if (other !is UserImpl) return false

        // Values are compared with !=, so strings and lists compare by content, with lists
        // compared element by element in order.
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (email != other.email) return false
        if (ssoId != other.ssoId) return false
        if (isPasswordValid != other.isPasswordValid) return false
        if (expireDate != other.expireDate) return false
        if (errors != other.errors) return false
        if (token != other.token) return false
        if (tgt != other.tgt) return false
        if (productIds != other.productIds) return false
        if (billingInformation != other.billingInformation) return false
        if (isSubscribedToPushes != other.isSubscribedToPushes) return false
        if (jaId != other.jaId) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the values in the same order as equals, as result = 31 * result + hash. Booleans
        // add 1 or 0, and the Long uses its own hashCode, so expireDate = 1L shl 32 contributes 1.
        var result = firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + ssoId.hashCode()
        result = 31 * result + (if (isPasswordValid) 1 else 0)
        result = 31 * result + expireDate.hashCode()
        result = 31 * result + errors.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + tgt.hashCode()
        result = 31 * result + productIds.hashCode()
        result = 31 * result + billingInformation.hashCode()
        result = 31 * result + (if (isSubscribedToPushes) 1 else 0)
        result = 31 * result + jaId.hashCode()
        return result
    }

    override fun toString(): String {
        // The labels use the field names, while loggedIn, entitlements and subscribedPushes are
        // read through their FormState getters.
        return "UserImpl(firstName=${firstName}, lastName=${lastName}, email=${email}, " +
                "ssoId=${ssoId}, loggedIn=${isPasswordValid}, expireDate=${expireDate}, entitlements=${errors}, " +
                "token=${token}, tgt=${tgt}, productIds=${productIds}, billingInformation=${billingInformation}, subscribedPushes=${isSubscribedToPushes}, " +
                "jaId=${jaId})"
    }

}

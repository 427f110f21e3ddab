package user

import app.auth.FormState

/**
 * FormState getters map to fields: email→token, password→jaId, confirmPassword→ssoId,
 * errors→entitlements, warnings→billingInformation, suggestions→productIds, message→email,
 * isPasswordValid→loggedIn, isLoading→subscribedPushes.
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
    override fun getEmail(): String {
        return token
    }
    /**
     * True only when entitlements is non-empty, so a default user yields false.
     */
    override fun isEmailValid(): Boolean {
        return errors.isNotEmpty()
    }
    override fun getPassword(): String {
        return jaId
    }
    override fun isPasswordValid(): Boolean {
        return loggedIn
    }
    override fun getConfirmPassword(): String {
        return ssoId
    }
    override fun getErrors(): List<String> {
        return entitlements
    }
    override fun isLoading(): Boolean {
        return subscribedPushes
    }

    override fun getWarnings(): List<String> {
        return billingInformation
    }
    override fun getMessage(): String {
        return email
    }

    override fun getSuggestions(): List<String> {
        return productIds
    }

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

    /**
     * Compares all thirteen constructor values, several through the getters above. A change here
     * needs the same change in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserImpl) return false

        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (message != other.message) return false
        if (confirmPassword != other.confirmPassword) return false
        if (isPasswordValid != other.isPasswordValid) return false
        if (expireDate != other.expireDate) return false
        if (errors != other.errors) return false
        if (token != other.token) return false
        if (tgt != other.tgt) return false
        if (suggestions != other.suggestions) return false
        if (warnings != other.warnings) return false
        if (isLoading != other.isLoading) return false
        if (password != other.password) return false

        return true
    }

    /**
     * Folds the same thirteen values in the same order as equals. Int overflow wraps silently.
     * Booleans count as 1 or 0.
     */
    override fun hashCode(): Int {
        var result = firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + confirmPassword.hashCode()
        result = 31 * result + (if (isPasswordValid) 1 else 0)
        result = 31 * result + expireDate.hashCode()
        result = 31 * result + errors.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + tgt.hashCode()
        result = 31 * result + suggestions.hashCode()
        result = 31 * result + warnings.hashCode()
        result = 31 * result + (if (isLoading) 1 else 0)
        result = 31 * result + password.hashCode()
        return result
    }

    /**
     * Labels use constructor names, so "email=" prints the email field via message.
     */
    override fun toString(): String {
        return "UserImpl(firstName=${firstName}, lastName=${lastName}, email=${message}, " +
                "ssoId=${confirmPassword}, loggedIn=${isPasswordValid}, expireDate=${expireDate}, entitlements=${errors}, " +
                "token=${token}, tgt=${tgt}, productIds=${suggestions}, billingInformation=${warnings}, subscribedPushes=${isLoading}, " +
                "jaId=${password})"
    }

}

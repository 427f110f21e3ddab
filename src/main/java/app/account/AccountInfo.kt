package app.account

/**
 * The account screen's click callback; the layout binds it as `user`, one method per button.
 */
interface AccountInfo {
    fun logout()
    fun supportMail()
    fun login()
    fun signup()
    fun cancelSubscription()
    fun manageAccount()
    fun googleSubscriptions()
    fun restoreTransactions()
    fun copySupportPhone(number: String)
    fun selectProduct()
}

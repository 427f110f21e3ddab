package app.sso

import org.junit.Assert.assertEquals
import org.junit.Test

/** The user data URL injected from a base URL and the service hash. */
class StringProviderTest {

    @Test
    fun aStagingBaseUrlGivesTheTestHostWithTheHashAsServiceId() {
        val url = StringProvider(SsoAccountManagerFactory(), { "https://stage.api.example" }, { "abc123" }).get()
        assertEquals("https://test.accounts.example/csc/full/abc123/showUserData", url)
    }
}

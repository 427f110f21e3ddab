package app.rest

import app.billing.session.Result
import jwt.Keys
import okhttp3.Cookie

/**
 * Failures come back as ApiError in Result; logout's success carries only Unit.
 */
interface ApiService {
    suspend fun logout(): Result<ApiError, Unit>
    suspend fun fetchDeviceInfo(): Result<ApiError, Keys>
    suspend fun fetchAsIdCookie(): Result<ApiError, Cookie>
    suspend fun createSession(receipts: List<ReceiptData>): Result<ApiError, SessionResponse>
    suspend fun fetchUserInfo(): Result<ApiError, UserInfo>
}

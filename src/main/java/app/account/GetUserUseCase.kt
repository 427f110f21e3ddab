package app.account

import app.auth.FormState
import app.util2.ResultWrapper

/**
 * Loads the current user once; AuthModule.provideGetUserUseCase builds it.
 */
typealias GetUserUseCase = suspend () -> ResultWrapper<FormState>

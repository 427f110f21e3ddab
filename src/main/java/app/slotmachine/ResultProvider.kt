package app.slotmachine

import app.auth.FormState
import app.util2.Failure
import app.util2.ResultWrapper
import app.util2.Success
import slotmachine.SlotMachineModel

class ResultProvider {

    /**
     * The returned use case loads the user on each call; a failed lookup passes through as the
     * same Failure.
     */
    fun resolve(getUser: suspend () -> ResultWrapper<FormState>): suspend () -> ResultWrapper<SlotMachineModel> = {
        when (val user = getUser()) {
            is Success -> Success(SlotMachineModel(user.value))
            is Failure -> user
        }
    }
}

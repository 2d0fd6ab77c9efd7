package es.seldatro.android.commons.network.auth

import es.seldatro.android.commons.network.objects.ErrorResponse
import retrofit2.Call
import retrofit2.Response

/**
 * Callback form of [IAuthTask]: runs [execute]'s operation with a valid session and routes the
 * failures of its call back through [notificarErrorEnPeticion] and [procesarErrorRecibido].
 */
interface IAuthAsyncTask {

    fun execute(func: () -> Unit, listener: (ErrorResponse) -> Unit)

    /** The call failed without a reply; idError is the string resource of the message. */
    fun notificarErrorEnPeticion(call: Call<out Any>, t: Throwable?, idError: Int)

    /** The call got a non-2xx reply; an authentication error logs in or refreshes and retries. */
    fun procesarErrorRecibido(response: Response<out Any>?, idError: Int)
}

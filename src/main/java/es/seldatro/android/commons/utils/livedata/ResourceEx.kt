/*
 * A sealed set of async result states: loading with plain text, a string resource or no message,
 * success holding data, or error holding a throwable.
 */
package es.seldatro.android.commons.utils.livedata

import androidx.annotation.StringRes

sealed class ResourceEx<T> {

    class Loading<T> : ResourceEx<T>()

    data class LoadingString<T>(val message: String) : ResourceEx<T>()

    data class LoadingResource<T>(@StringRes val message: Int) : ResourceEx<T>()

    data class Success<T>(val data: T) : ResourceEx<T>()

    data class Error<T>(val throwable: Throwable) : ResourceEx<T>()

}

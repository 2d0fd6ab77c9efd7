/*
 * Hosts the card component in a fragment and prepares the view model it shares with the other card
 * screens. On view creation it takes the repository cached on AppEnvironment.instance, or builds
 * one and caches it there. The repository is built from a remote data source, made of an API
 * client and an auth task backed by a login task, plus a local data source. It then asks the view
 * model to request cards. Starting the fragment emits "onCDUViewCreated" to the React Native JS
 * side when a context is set, and stopping it cancels the view model's refresh job.
 */
package es.seldatro.android.cdu.component.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.cards.data.remote.ApiClient
import app.cards.data.remote.CardsRemoteDataSource
import app.tarjeta.viewmodel.ViewModelTarjetaFactory
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import es.seldatro.android.cdu.component.R
import es.seldatro.android.cdu.component.data.CDURepository
import es.seldatro.android.cdu.component.data.db.LocalDataSource
import es.seldatro.android.cdu.component.data.network.tasks.CDUAuthTask
import es.seldatro.android.cdu.component.data.network.tasks.LoginTask
import es.seldatro.android.cdu.component.ui.viewmodel.ViewModelTarjeta
import es.seldatro.android.commons.core.CommonsBase
import es.seldatro.android.commons.network.ApiClientBase

class FragmentContenedor : Fragment() {

    /**
     * Scoped to the hosting activity, so any fragment in the same activity that uses
     * activityViewModels with this type, such as LoadingFragment, gets this same instance and sees
     * its results.
     */
    private val viewModel: ViewModelTarjeta by activityViewModels { ViewModelTarjetaFactory(requireContext()) }

    /**
     * Assigned from outside; while it is null, no event is emitted to JS.
     */
    var reactContext : ReactApplicationContext? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_contenedor, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Fires on every start, including a return from the background, and always sends an empty
        // map.
        reactContext?.let {
            val map: WritableMap = Arguments.createMap()
            it.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                .emit("onCDUViewCreated", map)
        }
    }

    override fun onStop() {
        super.onStop()
        // refreshJob may be null, in which case nothing is cancelled; otherwise background
        // refreshing stops while the fragment is not visible.
        viewModel.refreshJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The non-null assertion throws if AppEnvironment has not been set up before this view is
        // created.
        AppEnvironment.instance!!.let {
            // The repository is created at most once per environment; later views reuse the cached
            // instance instead of building new clients.
            viewModel.cduRepository = if (it.repository != null) {
                it.repository!!
            } else {
                // Two separate ApiClient instances are built, each with its own session helper
                // from createSessionHelper, with untrusted-server allowance read from CommonsBase.
                val apiClient = ApiClient(
                    sessionHelper = it.createSessionHelper(),
                    loggingLevel = ApiClientBase.LoggingLevel.BASIC,
                    allowUntrustedServer = CommonsBase.isAllowUntrustedServerEnabled()
                )
                // Client whose no-auth client is handed to the login task
                val loginApiClient = ApiClient(
                    sessionHelper = it.createSessionHelper(),
                    loggingLevel = ApiClientBase.LoggingLevel.BASIC,
                    allowUntrustedServer = CommonsBase.isAllowUntrustedServerEnabled()
                )
                // Stores the new repository on the environment before returning it, so the next
                // call takes the first branch.
                it.repository = CDURepository(
                    CardsRemoteDataSource(
                        apiClient = apiClient,
                        authTask = CDUAuthTask(
                            loginTask = LoginTask.Factory()
                                .withSessionHelper(it.createSessionHelper())
                                .withNoAuthClient(loginApiClient.noAuthClient)
                                .withEnabled(CommonsBase.isAllowUntrustedServerEnabled())
                                .product,
                            sessionHelper = it.createSessionHelper()
                        )
                    ),
                    LocalDataSource(context = it.context)
                )
                it.repository!!
            }
        }

        // Runs only after cduRepository has been assigned above.
        viewModel.requestCards(requireContext())
    }
}

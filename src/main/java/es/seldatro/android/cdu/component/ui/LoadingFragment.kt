/*
 * Shows a loading screen coloured from the AppEnvironment config and reacts to the cardsResult of
 * the activity-shared view model. A loading state updates the title from a string resource. An
 * error replaces this fragment with ErrorFragment, carrying the throwable and a retry flag.
 * Success replaces it with FragmentTarjeta. The swaps go through replaceFragment on the parent
 * fragment manager.
 */
package es.seldatro.android.cdu.component.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import cards.ui.BaseCardFragment
import app.tarjeta.viewmodel.ViewModelTarjetaFactory
import com.google.android.material.progressindicator.CircularProgressIndicator
import es.seldatro.android.cdu.component.R
import es.seldatro.android.cdu.component.ui.viewmodel.ViewModelTarjeta
import es.seldatro.android.commons.utils.livedata.ResourceEx

class LoadingFragment : BaseCardFragment() {

    /**
     * Same activity-scoped instance that FragmentContenedor configures and asks for cards, so the
     * results observed here come from that request.
     */
    private val viewModel: ViewModelTarjeta by activityViewModels { ViewModelTarjetaFactory(requireContext()) }

    /**
     * These views are bound in onViewCreated; handleResource writes tvTituloLoading, so it must
     * not run before binding.
     */
    private lateinit var spinner: CircularProgressIndicator
    private lateinit var tvTituloLoading: TextView
    private lateinit var tvMensajeLoading: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_loading, container, false)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)

        // Throws if AppEnvironment has not been initialised.
        AppEnvironment.instance!!.config.let { appConfig ->
            this.spinner = rootView.findViewById(R.id.spinner_loading)
            this.tvTituloLoading = rootView.findViewById(R.id.tv_title_loading)
            this.tvMensajeLoading = rootView.findViewById(R.id.tv_mensaje_loading)

            val clGeneral: ConstraintLayout = rootView.findViewById(R.id.cl_general_loading)
            val clLoading: ConstraintLayout = rootView.findViewById(R.id.cl_loading)
            appConfig.resources.let { rs ->

                spinner.apply {
                    setIndicatorColor(rs.primaryColor)
                    setBackgroundColor(Color.TRANSPARENT)
                    trackColor = Color.TRANSPARENT
                }

                tvTituloLoading.setTextColor(rs.general1Color)
                tvMensajeLoading.setTextColor(rs.general1Color)
            }

            // Observation starts only after the views are bound, because the first delivery may
            // already touch tvTituloLoading.
            observeViewModel()
        }
    }

    private fun observeViewModel() {
        // Tied to the view lifecycle, so no updates arrive after the view is destroyed; a value
        // already held by the LiveData is delivered as soon as observation starts.
        viewModel.cardsResult.observe(viewLifecycleOwner) {
            handleResource(this, it)
        }
    }

    companion object {

        /**
         * Null and any state other than the three handled below fall through to the empty else
         * branch and change nothing.
         */
        fun handleResource(loadingFragment: LoadingFragment, it: ResourceEx<*>?) {
            when (it) {
                is ResourceEx.LoadingResource -> {
                    // The loading message is a string resource id and is resolved through the
                    // fragment's resources.
                    loadingFragment.tvTituloLoading.text = loadingFragment.getString(it.message)
                }

                is ResourceEx.Error -> {
                    val throwable = it.throwable

                    val errorFragment = ErrorFragment()
                    val bundle = Bundle()
                    // The error and a retry flag of true travel as fragment arguments under these
                    // keys.
                    bundle.putSerializable("error_key", throwable)
                    bundle.putSerializable("reintentar_key", true)
                    errorFragment.arguments = bundle

                    loadingFragment.apply {
                        parentFragmentManager.let {
                            replaceFragment(it, errorFragment)
                        }
                    }
                }
                is ResourceEx.Success -> {
                    // No success payload is passed along; only the fragment is swapped.
                    val tarjeta = FragmentTarjeta()
                    loadingFragment.apply {
                        parentFragmentManager.let {
                            replaceFragment(it, tarjeta)
                        }
                    }
                }
                else -> {}
            }
        }
    }
}

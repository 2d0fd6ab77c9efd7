/*
 * Shows a full-screen loading dialog with an animated GIF spinner and an optional message taken
 * from its arguments under LOADING_MESSAGE. onCreateView inflates the binding. onViewCreated wires
 * it to the activity-scoped ColorViewModel and sets the text and spinner, and onDestroyView
 * releases the binding. onStart then stretches the window and tints the status bar from the
 * palette.
 */
package es.seldatro.android.asistencia.ui.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.databinding.LayoutLoadingBinding
import es.seldatro.android.commons.ui.ColorViewModel

class LoadingDialog: DialogFragment() {
    private lateinit var colorViewModel: ColorViewModel
    private var _binding: LayoutLoadingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding
        get() = _binding!!

    companion object {
        const val LOADING_LAYOUT_TAG = "LoadingLayout"
        const val LOADING_MESSAGE = "LoadingMessage"
    }

    override fun onStart() {
        super.onStart()
        // The dialog window is sized here rather than earlier, so both dimensions fill the screen
        // once the window is shown.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        context?.let {
            // Reads colorViewModel, which onViewCreated sets before onStart runs; if the palette
            // has no value yet, 0 (transparent) is used.
            dialog?.window?.statusBarColor = colorViewModel.colorPalette.value?.backgroundDefault ?: 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This makes the dialog take up the full width
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutLoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the dialog shares the palette instance with other fragments
        // of the same activity.
        colorViewModel = ViewModelProvider(requireActivity())[ColorViewModel::class.java]
        binding.colorViewModel = colorViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        val message = arguments?.getString(LOADING_MESSAGE)
        // A missing or blank message leaves the layout's default text in place.
        if(!message.isNullOrBlank()) {
            binding.loadingMessageTextView.text = message
        }
        Glide.with(this)
            .asGif()
            .load(R.drawable.loading)
            .into(binding.ivSpinnerGiratorio)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        _binding = null
    }
}

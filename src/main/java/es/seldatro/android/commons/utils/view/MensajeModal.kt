/*
 * Shows and hides a message panel that lives inside an existing layout, the frameCardViewMessage
 * view under rootView, rather than opening a separate window. The Builder writes straight into one
 * MensajeModal instance, and build returns that same object. mostrarMensaje first hides the panel,
 * then makes it visible, applies the regular font and sets up the title, text, icon, three buttons
 * and progress bar from the stored fields. Each visible button hides the panel before passing the
 * click on. The visibility listener hears true on show and false from ocultarMensaje. Every view
 * ID except the progress bar must exist under rootView.
 */
package es.seldatro.android.commons.utils.view

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import es.seldatro.android.commons.core.CommonsBase
import es.seldatro.android.commons.utils.R
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider
import timber.log.Timber

/**
 * The constructor is private, so instances come only from Builder, and all state sits in mutable
 * fields that are read again on each show.
 */
class MensajeModal private constructor(private val rootView: View) {

    private var title: String? = null
    private var message: String? = null
    private var showProgress: Boolean = false
    private var infoLevel: INFO_LEVEL = INFO_LEVEL.INFO_NONE
    private var acceptOnClickListener: View.OnClickListener? = null
    private var cancelOnClickListener: View.OnClickListener? = null
    private var helpOnClickListener: View.OnClickListener? = null
    private var onVisibleListener: OnVisibleListener? = null

    class Builder(val rootView: View) {
        /**
         * Created as soon as the Builder exists, and every setter changes it in place. Calling
         * build twice returns the same object, and setters called after build still change what
         * the next show displays.
         */
        val objeto: MensajeModal = MensajeModal(rootView)

        fun setTitle(value: Int): Builder {
            // Resolved right away through rootView's resources; an unknown ID throws
            // Resources.NotFoundException here, not when the panel is shown.
            objeto.title = rootView.resources.getString(value)
            return this
        }

        fun setTitle(value: String?): Builder {
            objeto.title = value
            return this
        }

        fun setMessage(value: Int): Builder {
            objeto.message = rootView.resources.getString(value)
            return this
        }

        fun setMessage(value: String?): Builder {
            objeto.message = value
            return this
        }

        fun setShowProgress(value: Boolean): Builder {
            objeto.showProgress = value
            return this
        }

        fun setAcceptOnClickListener(value: View.OnClickListener?): Builder {
            objeto.acceptOnClickListener = value
            return this
        }

        fun setCancelOnClickListener(value: View.OnClickListener?): Builder {
            objeto.cancelOnClickListener = value
            return this
        }
        fun setHelpOnClickListenerer(value: View.OnClickListener?): Builder {
            objeto.helpOnClickListener = value
            return this
        }

        fun setInfoLevel(value: INFO_LEVEL): Builder {
            objeto.infoLevel = value
            return this
        }

        fun setOnVisibleListener(value: OnVisibleListener): Builder {
            objeto.onVisibleListener = value
            return this
        }

        fun build(): MensajeModal {
            return objeto
        }
    }

    /**
     * Because ocultarMensaje runs first, the visibility listener receives false and then true on
     * every show, even if the panel was already hidden.
     */
    fun mostrarMensaje() {
        ocultarMensaje()
        showMessage()
    }

    private fun showMessage() {
        rootView.findViewById<View>(R.id.frameCardViewMessage).visibility = View.VISIBLE
        // Font errors are only logged at warning level, so the panel still appears with its
        // default fonts.
        try {
            TypeFaceProvider.overrideFonts(
                rootView.context,
                rootView.findViewById(R.id.layoutMessage), CommonsBase.typeFaceProvider.getFontRegular()
            )
        } catch (e: Exception) {
            Timber.w("No se ha podido aplicar las fuentes")
        }
        setupTitle()
        setupMessage()
        setupIcon()
        setupAcceptButton()
        setupCancelButton()
        setupHelpButton()
        setupProgressBar()
        // Notified only after every view is set up, so the listener sees the finished panel.
        onVisibleListener?.onVisible(true)
    }

    private fun setupProgressBar() {
        // The progress bar may be absent from the layout and is then skipped. The other views are
        // looked up with no null check.
        rootView.findViewById<View>(R.id.progressBarLoading)?.let {
            it.visibility = if (showProgress) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun setupCancelButton() {
        val buttonCancelar = rootView.findViewById<Button>(R.id.buttonCancelar)
        // With no listener the button is GONE, so it never shows for an action nobody handles.
        buttonCancelar.visibility = if (cancelOnClickListener != null)  View.VISIBLE  else View.GONE
        if (cancelOnClickListener != null) {
            // Hides the panel directly, not through ocultarMensaje, so onVisibleListener is not
            // told false when a button closes the panel.
            buttonCancelar.setOnClickListener {
                rootView.findViewById<View>(R.id.frameCardViewMessage)
                    .setVisibility(View.GONE)
                cancelOnClickListener!!.onClick(it)
            }
        }
        // The colour and rounded background are applied whether or not the button is visible.
        buttonCancelar.setTextColor(Color.WHITE)
        buttonCancelar.background = DrawableUtils.getDrawableRoundedButton(rootView.context)
    }

    private fun setupAcceptButton() {
        val buttonAceptar = rootView.findViewById<Button>(R.id.buttonAceptar)
        buttonAceptar.visibility = if (acceptOnClickListener != null)  View.VISIBLE else View.GONE
        if (acceptOnClickListener != null) {
            buttonAceptar.setOnClickListener {
                rootView.findViewById<View>(R.id.frameCardViewMessage)
                    .setVisibility(View.GONE)
                acceptOnClickListener!!.onClick(it)
            }
        }
        buttonAceptar.setTextColor(Color.WHITE)
        buttonAceptar.background = DrawableUtils.getDrawableRoundedButton(rootView.context)
    }

    private fun setupHelpButton() {
        val buttonHelp = rootView.findViewById<Button>(R.id.buttonAyuda)
        buttonHelp.visibility = if (helpOnClickListener != null)  View.VISIBLE else View.GONE
        if (helpOnClickListener != null) {
            buttonHelp.setOnClickListener {
                rootView.findViewById<View>(R.id.frameCardViewMessage)
                    .setVisibility(View.GONE)
                helpOnClickListener!!.onClick(it)
            }
        }
        buttonHelp.setTextColor(Color.WHITE)
        buttonHelp.background = DrawableUtils.getDrawableRoundedButton(rootView.context)
    }
    private fun setupIcon() {
        val imageViewIcon = rootView.findViewById<ImageView>(R.id.imageViewIcon)
        // Only INFO_NONE hides the icon. ERROR and WARNING share the alert icon, NORMAL and OK
        // share the info icon, and within each pair only the background colour tells them apart.
        imageViewIcon.visibility = if (infoLevel != INFO_LEVEL.INFO_NONE)  View.VISIBLE else View.GONE
        when (infoLevel) {
            INFO_LEVEL.INFO_ERROR -> {
                imageViewIcon.setImageResource(android.R.drawable.ic_dialog_alert)
                imageViewIcon.setBackgroundColor(
                    ContextCompat.getColor(
                        imageViewIcon.context,
                        es.seldatro.android.commons.utils.R.color.error_background
                    )
                )
            }
            INFO_LEVEL.INFO_NORMAL -> {
                imageViewIcon.setImageResource(android.R.drawable.ic_dialog_info)
                imageViewIcon.setBackgroundColor(
                    ContextCompat.getColor(
                        imageViewIcon.context,
                        es.seldatro.android.commons.utils.R.color.info_background
                    )
                )
            }
            INFO_LEVEL.INFO_OK -> {
                imageViewIcon.setImageResource(android.R.drawable.ic_dialog_info)
                imageViewIcon.setBackgroundColor(
                    ContextCompat.getColor(
                        imageViewIcon.context,
                        es.seldatro.android.commons.utils.R.color.ok_background
                    )
                )
            }
            INFO_LEVEL.INFO_WARNING -> {
                imageViewIcon.setImageResource(android.R.drawable.ic_dialog_alert)
                imageViewIcon.setBackgroundColor(
                    ContextCompat.getColor(
                        imageViewIcon.context,
                        es.seldatro.android.commons.utils.R.color.warning_background
                    )
                )
            }
            else -> {}
        }
    }

    private fun setupMessage() {
        val textViewMessage = rootView.findViewById<TextView>(R.id.textViewMessage)
        if (thereIsMessage()) {
            textViewMessage.visibility = View.VISIBLE
            textViewMessage.text = message
            // Linkify turns web URLs, email addresses and phone numbers in the text into clickable
            // spans. LinkMovementMethod is what makes taps on those spans open them.
            Linkify.addLinks(textViewMessage, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
            textViewMessage.movementMethod = LinkMovementMethod.getInstance()
        } else {
            textViewMessage.visibility = View.GONE
        }
    }

    private fun setupTitle() {
        val textViewTitle = rootView.findViewById<TextView>(R.id.textViewTitle)
        if (thereIsTitle()) {
            textViewTitle.visibility = View.VISIBLE
            textViewTitle.text = title
        } else {
            textViewTitle.visibility = View.GONE
        }
    }

    /**
     * False for null or empty. Whitespace still counts, so a title of " " shows the title view
     * with blank text.
     */
    private fun thereIsTitle(): Boolean {
        return title?.let {
            title!!.length > 0
        } ?: false
    }

    /**
     * Same rule as thereIsTitle: null or "" hides the message view, and any other string, blanks
     * included, is shown.
     */
    private fun thereIsMessage(): Boolean {
        return message?.let {
            message!!.length > 0
        } ?: false
    }

    fun ocultarMensaje() {
        // The visibility is read first and changed only when the panel is not already GONE.
        if(rootView.findViewById<View>(R.id.frameCardViewMessage).getVisibility() != View.GONE) {
            rootView.findViewById<View>(R.id.frameCardViewMessage)
                .setVisibility(View.GONE)
        }
        // Called even when the panel was already hidden, so the listener may get false twice in a
        // row.
        onVisibleListener?.onVisible(false)
    }

    /**
     * Receives true at the end of showMessage and false from ocultarMensaje. Button clicks do not
     * call it.
     */
    interface OnVisibleListener {
        fun onVisible(value: Boolean);
    }
    /**
     * INFO_NONE is the default and hides the icon. The other levels choose the icon and its
     * background colour in setupIcon.
     */
    enum class INFO_LEVEL {
        INFO_NONE,
        INFO_ERROR,
        INFO_OK,
        INFO_NORMAL,
        INFO_WARNING
    }
}

/*
 * Shows the user's cards in a swipeable pager and, beneath them, the codes of the selected card,
 * each code type on its own tab, with a clock and per-minute countdown. View-model results drive
 * the flow: a success stores the cards and calls showCards, which fills the card pager and calls
 * updateCodes to rebuild the code pages for the selected card. The flag updatingCodes is false
 * while updateCodes rebuilds and true after it, and the tab listeners and
 * updateCountdownVisibility act only while it is true. updateCountdownVisibility switches to a
 * code-focused layout with the cards hidden, and updateCodesVisibility brings the card layout
 * back. The countdown timer is started in onResume, cancelled in onPause, and restarts itself at
 * each minute boundary.
 */
package es.seldatro.android.cdu.component.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Base64
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import es.seldatro.android.cdu.component.R
import es.seldatro.android.cdu.component.ui.objects.TipoCodigoUsuario
import es.seldatro.android.cdu.component.ui.viewmodel.SolicitarTarjetasForzadoDownloadBlock
import es.seldatro.android.cdu.component.ui.viewmodel.ViewModelTarjeta
import es.seldatro.android.commons.utils.livedata.Evento
import es.seldatro.android.commons.utils.livedata.ResourceEx
import app.zalrozo.config.ThemeConfig
import storage.PreferenceStore
import cards.ui.BaseCardFragment
import cards.ui.CardPageChangeListener
import cards.ui.TarjetaNavigator
import cards.view.CardElementView
import cards.view.CardPagerAdapter
import codes.view.CodePagerAdapter
import codes.view.EnlargedCodeDialog
import app.ui.newcards.NewCardsDialog
import app.tarjeta.viewmodel.ViewModelTarjetaFactory
import app.cards.placeholder.CardContentUI
import app.cards.placeholder.CardWithContentUI
import app.barcode.SwipeTouchListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Fragment that keeps the card list, the code types of the selected card and the countdown timer
 * as shared state for the companion helpers and instance methods below.
 */
class FragmentTarjeta : BaseCardFragment() {

    /**
     * The helpers here take the fragment as an explicit parameter and reach into its private
     * fields, so they may only run while its views are bound.
     */
    companion object {

        /**
         * Both handled branches stop the pull-to-refresh spinner first, so a finished load never
         * leaves it spinning. Any other resource state falls to the empty branch and is ignored.
         */
        private fun handleResource(tarjeta: FragmentTarjeta, resource: ResourceEx<CardWithContentUI>) {
            when (resource) {
                is ResourceEx.Error -> {
                    tarjeta.refreshLayout.isRefreshing = false
                    // The error screen receives the throwable and a retry flag, and replaces this
                    // fragment through the parent manager.
                    val fragment = ErrorFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("error_key", resource.throwable)
                            putSerializable("reintentar_key", true)
                        }
                    }
                    tarjeta.replaceFragment(tarjeta.parentFragmentManager, fragment)
                }

                is ResourceEx.Success -> {
                    tarjeta.refreshLayout.isRefreshing = false
                    val data = resource.data
                    // userCards has to be set before showCards runs, because showCards and
                    // updateCodes index into it.
                    tarjeta.userCards = data.cards
                    tarjeta.showCards(resource)
                }

                else -> {}
            }
        }

        /**
         * Waits 300 ms and then switches to the code-focused layout. Because it runs in
         * lifecycleScope, the pending switch is cancelled if the fragment's lifecycle ends first.
         */
        private fun onSwipeBottom(tarjeta: FragmentTarjeta) {
            tarjeta.lifecycleScope.launch {
                delay(300)

                updateCountdownVisibility(tarjeta)
            }
        }

        /**
         * The dialog appears only when the event is present and getContenidoSiEventoNoProcesado
         * yields a non-null list of names.
         */
        private fun showNewCardsDialog(tarjeta: FragmentTarjeta, eventoNoProcesado: Evento<*>?) {
            if (eventoNoProcesado != null) {
                // The content is cast to a list of strings, so the event must carry that type.
                val nuevasTarjetas = eventoNoProcesado.getContenidoSiEventoNoProcesado() as java.util.ArrayList<String>?
                if (nuevasTarjetas != null) {

                    val newCardsDialog = NewCardsDialog(nuevasTarjetas)
                    newCardsDialog.show(tarjeta.parentFragmentManager, "dialogo nuevas tarjetas")
                }
            }
        }

        /**
         * Tab titles follow the order of userCodes. For example, with [BARCODE, DYNAMICCODE], tab
         * 1 is titled with codigo_dinamico. A position beyond the list gets a null title.
         */
        private fun configureCodeTab(tarjeta: FragmentTarjeta, tab: TabLayout.Tab, position: Int) {
            val tabTitle = if (position < tarjeta.userCodes.size) {
                when (tarjeta.userCodes[position]) {
                    TipoCodigoUsuario.BARCODE -> tarjeta.getString(R.string.codigo_barras)
                    TipoCodigoUsuario.QRCODE -> tarjeta.getString(R.string.codigo_qr)
                    TipoCodigoUsuario.DYNAMICCODE -> tarjeta.getString(R.string.codigo_dinamico)
                }
            } else null
            tab.text = tabTitle
        }

        /**
         * Opens an enlarged dialog for the code type on the current page, and does nothing when
         * the pager index is outside userCodes. cardsLoaded is cleared before the dialog is shown.
         */
        private fun onEditCodeClick(tarjeta: FragmentTarjeta, view: View?) {
            val currentItem = tarjeta.viewPagerCodes.currentItem
            if (currentItem < tarjeta.userCodes.size) {
                val selectedItem = tarjeta.userCodes[currentItem]
                tarjeta.viewModel.cardsLoaded = false
                EnlargedCodeDialog(selectedItem).show(tarjeta.parentFragmentManager, "fragment_edit_name")
            }
        }

        /**
         * Behaves exactly like onEditCodeClick and is attached to the second enlarge icon.
         */
        private fun onEditCodeClick2(tarjeta: FragmentTarjeta, view: View?) {
            val currentItem = tarjeta.viewPagerCodes.currentItem
            if (currentItem < tarjeta.userCodes.size) {
                val selectedItem = tarjeta.userCodes[currentItem]
                tarjeta.viewModel.cardsLoaded = false
                EnlargedCodeDialog(selectedItem).show(tarjeta.parentFragmentManager, "fragment_edit_name")
            }
        }

        /**
         * Opens moreInfoUrl in whatever activity handles ACTION_VIEW. bindViews attaches this only
         * when the URL is non-null and non-empty.
         */
        private fun openIntegrationUrl(config: ThemeConfig, tarjeta: FragmentTarjeta, view: View?) {
            val open = Intent(Intent.ACTION_VIEW, Uri.parse(config.resources.moreInfoUrl))
            tarjeta.startActivity(open)
        }

        private fun openIntegrationUrl2(config: ThemeConfig, tarjeta: FragmentTarjeta, view: View?) {
            val open = Intent(Intent.ACTION_VIEW, Uri.parse(config.resources.moreInfoUrl))
            tarjeta.startActivity(open)
        }

        /**
         * A forced download starts only while the photo header is visible, that is, in the card
         * layout rather than the code-focused one. The launched job is kept in refreshJob on the
         * activity-scoped view model.
         */
        private fun refreshCards(tarjeta: FragmentTarjeta) {
            if (tarjeta.constraintLayoutFoto.visibility == View.VISIBLE) {
                val context = tarjeta.requireContext()
                with(tarjeta.viewModel) {
                    refreshJob = viewModelScope.launch {
                        SolicitarTarjetasForzadoDownloadBlock(this@with, context)()
                    }
                }
            }
        }

        /**
         * With codes present and updatingCodes true, this hides the cards and photo, shows the
         * countdown strip and separator, disables pull-to-refresh and sets loadingState to true.
         * With no codes, it shows the more-info panel and hides the codes, leaving the layout
         * space reserved.
         */
        fun updateCountdownVisibility(tarjeta: FragmentTarjeta) {
            if (tarjeta.userCodes.size > 0) {
                if (tarjeta.updatingCodes) {
                    tarjeta.refreshLayout.isEnabled = false
                    tarjeta.moreInfoLayout.visibility = View.VISIBLE
                    tarjeta.cardsTabLayout.visibility = View.GONE
                    tarjeta.cardsPager.visibility = View.GONE
                    tarjeta.constraintLayoutFoto.visibility = View.GONE
                    tarjeta.countdownLayout2.visibility = View.VISIBLE
                    tarjeta.separator.visibility = View.VISIBLE
                    tarjeta.viewModel.loadingState.value = true
                    tarjeta.constraintLayoutCodes.visibility = View.VISIBLE
                }

            } else {
                tarjeta.moreInfoLayout.visibility = View.VISIBLE
                tarjeta.constraintLayoutCodes.visibility = View.INVISIBLE
            }
        }

    }

    /**
     * Activity-scoped, so every fragment of the same activity that asks for ViewModelTarjeta gets
     * this same instance, with its results, selected card index and refresh job.
     */
    val viewModel by activityViewModels<ViewModelTarjeta> { ViewModelTarjetaFactory(requireContext()) }
    /**
     * False while updateCodes rebuilds the code pages and true once it finishes. It gates the tab
     * listeners and updateCountdownVisibility.
     */
    private var updatingCodes = false
    private var countDownTimer: CountDownTimer? = null
    private lateinit var timeFormat: SimpleDateFormat
    private lateinit var titleText: TextView
    private lateinit var viewPagerCodes: ViewPager2
    private lateinit var settings: PreferenceStore
    /**
     * The code type restored from preferences. updateCodes uses it to reopen the page the user
     * last viewed.
     */
    private lateinit var savedCodeType: TipoCodigoUsuario
    private lateinit var tabLayoutCodes: TabLayout
    private lateinit var constraintLayoutFoto: ConstraintLayout
    private lateinit var constraintLayoutEllipse: ConstraintLayout
    private lateinit var cardsPager: ViewPagerCDU
    private lateinit var ampliar1: View
    private lateinit var ampliar2: ImageView
    private lateinit var personalPhoto: ImageView
    private lateinit var universityLogo: ImageView
    private lateinit var timeText1: TextView
    private lateinit var timeText2: TextView
    private lateinit var cardsTabLayout: TabLayout
    /**
     * True when the loaded data's dynamicCode is the string "QRCODE". It decides whether a
     * DYNAMICCODE page is added.
     */
    private var isQrCode: Boolean = false
    private lateinit var userCards: ArrayList<CardContentUI>
    private lateinit var moreInfoText: TextView
    private lateinit var moreInfoLayout: ConstraintLayout
    private lateinit var countdownLayout2: LinearLayout
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var constraintLayoutGeneral: ConstraintLayout
    private lateinit var constraintLayoutCodes: ConstraintLayout
    private lateinit var footerImage: ImageView
    private lateinit var progressBarContador1: ProgressBar
    private lateinit var progressBarContador2: ProgressBar
    private lateinit var separator: View
    /**
     * Code types available for the selected card, in a fixed order: barcode, then QR, then
     * dynamic. Page positions in viewPagerCodes index into this list.
     */
    private var userCodes = ArrayList<TipoCodigoUsuario>()
    private lateinit var codesPagerAdapter: CodePagerAdapter
    /**
     * Kept so that the previous mediator can be detached before a new one is attached to the same
     * tab layout.
     */
    private var codesTabMediator: TabLayoutMediator? = null

    /**
     * Enabled from the start, with an empty handler, so a back press reaching this callback does
     * nothing.
     */
    class BackPressCallback : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
        }
    }

    /**
     * Unselecting or reselecting a code tab after a rebuild schedules the switch to the
     * code-focused layout. Plain selection does nothing.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            if (updatingCodes)
                onSwipeBottom(this@FragmentTarjeta)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            if (updatingCodes)
                onSwipeBottom(this@FragmentTarjeta)
        }

    }
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {

        // Saves the code type of each selected page, so the same type reopens next time.
        // Unregistered during updateCodes so that the page churn of a rebuild does not overwrite
        // the saved choice.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            // Guardar el tipo de código seleccionado
            if (userCodes.size>0) {
                settings.saveCodePosition(userCodes[position])
            }

        }

    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
     * registered again on the next onViewCreated.
     */
    private fun observeCards() {
        viewModel.cardsResult.observe(viewLifecycleOwner, { resource ->
            handleResource(this, resource)
        })
    }

    private fun observeEvents() {
        viewModel.cardsChangedEvent.observe(viewLifecycleOwner, { eventoNoProcesado ->
            showNewCardsDialog(this, eventoNoProcesado)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)

        //Bloquear boton atras.
        val callback = BackPressCallback()
        callback.isEnabled = true
        requireActivity().onBackPressedDispatcher.addCallback(callback)

        // Lets vector drawables from resources load through compat code, which bindViews relies on
        // for the footer and enlarge icons.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =

         inflater.inflate(R.layout.fragment_tarjeta, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        settings = PreferenceStore(requireActivity().applicationContext)
        // Maps the stored position to a code type: 1 gives BARCODE, 2 gives QRCODE, 3 gives
        // DYNAMICCODE, and anything else, including the default 0, gives BARCODE.
        savedCodeType = when (settings.getPreferences().getInt("cdu_code_position", 0)) {
            1 -> TipoCodigoUsuario.BARCODE
            2 -> TipoCodigoUsuario.QRCODE
            3 -> TipoCodigoUsuario.DYNAMICCODE
            else -> TipoCodigoUsuario.BARCODE
        }

        // Every lateinit view field is assigned here, so it must run before the adapter and
        // observers can touch any of them.
        bindViews(view, AppEnvironment.instance!!.config)

        //pager codigos
        this.codesPagerAdapter = CodePagerAdapter(childFragmentManager, lifecycle)

        viewPagerCodes.adapter = codesPagerAdapter

        // Observers are registered last, so a result delivered immediately already finds the views
        // and the codes adapter in place.
        observeCards()

        observeEvents()
    }

    /**
     * Attaching a new mediator rebuilds the tabs from the adapter's current pages and titles each
     * one through configureCodeTab.
     */
    private fun attachCodesTabs() {
        codesTabMediator?.detach()
        codesTabMediator = TabLayoutMediator(tabLayoutCodes, viewPagerCodes, { tab, position ->
            configureCodeTab(this, tab, position)
        }).also { it.attach() }
    }

    /**
     * The format is rebuilt on each resume, and any old timer is cancelled so that two countdowns
     * never tick together.
     */
    override fun onResume() {
        timeFormat = SimpleDateFormat(getString(R.string.formato_horario))
        countDownTimer?.cancel()

        timeText1.text = ""
        timeText2.text = ""



        val currentDate = Date()
        // Obtener la instancia de Calendar
        val calendar = Calendar.getInstance()
        // Establecer la fecha actual
        calendar.time = currentDate
        // Obtener los segundos actuales
        val currentSeconds = calendar.get(Calendar.SECOND)
        // The first countdown runs only to the end of the current minute. For example, at second
        // 45 it runs for 15 seconds.
        countDownTimer = startCountdown((60 - currentSeconds).toLong())

        lifecycleScope.launch {

            delay(300)
          // Restores the card layout 300 ms after resuming, whether or not codes exist.
          updateCodesVisibility()
        }
        super.onResume()
    }

    override fun onPause() {
        // The clock timer is started again in onResume.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onPause()
    }

    /**
     * A fresh CardPagerAdapter is built with one CardElementView per card, each filled from its
     * card data, and the tab strip is bound to the pager with auto-refresh.
     */
    private fun setCardsPages(cards: java.util.ArrayList<CardContentUI>) {
        // Remove all the pages except the first one
        for (index in 1 until cardsPager.childCount)
            cardsPager.removeView(cardsPager.getChildAt(index))

        // Reconstruir adaptador
        val adapter = CardPagerAdapter(cards)
        cards.forEach { card ->
            val view = CardElementView(requireContext())
            view.setData(card)
            adapter.views.add(view)
        }

        cardsTabLayout.setupWithViewPager(cardsPager, true)
        cardsPager.adapter = adapter
        cardsPager.refreshDrawableState()
    }

    /**
     * The card tabs show only when there are two or more cards. After the pages are set, the codes
     * are rebuilt for viewModel.selectedCardIndex, which must be a valid index into userCards. Any
     * exception is logged and not rethrown.
     */
    private fun showCards(resource: ResourceEx.Success<CardWithContentUI>) {
        try {
            if (userCards.size < 2) {
                cardsTabLayout.visibility = View.GONE
            } else {
                cardsTabLayout.visibility = View.VISIBLE
            }

            isQrCode = resource.data.dynamicCode == "QRCODE"

            setCardsPages(userCards)
            updateCodes(viewModel.selectedCardIndex)
            cardsPager.setCurrentItem(viewModel.selectedCardIndex, true)
        }
        catch (e: Exception) {
            Log.e("FragmentTarjeta", "Se ha producido un error al visualizar las tarjetas", e)
        }
    }

    /**
     * Looks up every view, wires click, refresh and page listeners, and applies colors from the
     * theme config.
     */
    private fun bindViews(view: View, config: ThemeConfig) {
        titleText = view.findViewById(R.id.tv_line1)
        viewPagerCodes = view.findViewById<ViewPager2>(R.id.vp_codes).apply { offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT }
        tabLayoutCodes = view.findViewById(R.id.tl_codes)
        constraintLayoutFoto = view.findViewById(R.id.cl_foto)
        constraintLayoutEllipse = view.findViewById(R.id.ly_contador2)
        ampliar1 = view.findViewById(R.id.iv_ampliar1)
        ampliar2 = view.findViewById(R.id.iv_ampliar2)
        cardsPager = view.findViewById(R.id.vp_cards)
        cardsTabLayout = view.findViewById(R.id.tb_card)
        timeText1 = view.findViewById(R.id.tv_contador_tiempo)
        timeText2 = view.findViewById(R.id.tv_contador_tiempo2)
        personalPhoto = view.findViewById(R.id.iv_foto)
        moreInfoText = view.findViewById(R.id.tv_more_info)
        moreInfoLayout = view.findViewById(R.id.cl_more_info)
        countdownLayout2 = view.findViewById(R.id.ll_contador2)
        refreshLayout = view.findViewById(R.id.swipe_refresh_layout_tarjetaFragment)
        constraintLayoutGeneral = view.findViewById(R.id.cl_general)
        constraintLayoutCodes = view.findViewById(R.id.cl_codes)
        footerImage = view.findViewById(R.id.iv_footer)
        progressBarContador1 = view.findViewById(R.id.progressBar_contador1)
        progressBarContador2 = view.findViewById(R.id.progressBar_contador2)
        val bgheader: ImageView = view.findViewById(R.id.iv_bgheader)
        separator = view.findViewById(R.id.separator_animacion)

        universityLogo = view.findViewById(R.id.iv_logo_universidad)

        // Logo de la universidad en Base64
        val universidadFotoBase64: String? = config.resources.universityLogo
        universidadFotoBase64?.let {
            // The logo is decoded only when the string is non-empty and has the shape of padded
            // Base64, so other text never reaches the decoder.
            if (universidadFotoBase64 != "" && Regex("^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)?$").matches(universidadFotoBase64)) {
                val universidadFotoBase64String = Base64.decode(universidadFotoBase64, Base64.DEFAULT)
                universityLogo.setImageBitmap(BitmapFactory.decodeByteArray(universidadFotoBase64String, 0, universidadFotoBase64String.size))
            }
        }

        // URL de más información
        val moreInfoValue: String? = config.resources.moreInfoUrl
        // Without a usable URL, only the text is hidden and no click listener is attached to
        // either view.
        if (moreInfoValue != null && moreInfoValue != "") {
            moreInfoText.setOnClickListener { openIntegrationUrl(config, this, it) }
            moreInfoLayout.setOnClickListener { openIntegrationUrl2(config, this, it) }
        } else
            moreInfoText.visibility = View.GONE

        ampliar1.setOnClickListener { onEditCodeClick(this, it) }
        ampliar2.setOnClickListener { onEditCodeClick2(this, it) }
        refreshLayout.setOnRefreshListener { refreshCards(this) }
        // While the user drags the card pager sideways, pull-to-refresh is disabled so a
        // horizontal swipe cannot start a refresh, and it is re-enabled once dragging ends. An
        // ongoing refresh is left untouched.
        cardsPager.addOnPageChangeListener(object : TabLayout.TabLayoutOnPageChangeListener(cardsTabLayout) {
            override fun onPageScrollStateChanged(state: Int) {
                if (!refreshLayout.isRefreshing)
                    refreshLayout.isEnabled = state != ViewPager.SCROLL_STATE_DRAGGING
            }
        })

        val currentDate = Date()
        timeFormat = SimpleDateFormat(getString(R.string.formato_horario))
        timeText1.text = timeFormat.format(currentDate)
        timeText2.text = timeFormat.format(currentDate)



        config.resources.let {

            refreshLayout.setColorSchemeColors(it.primaryColor)
            constraintLayoutGeneral.setBackgroundColor(it.backgroundColor)
            constraintLayoutFoto.setBackgroundColor(it.primaryColor)
            titleText.setTextColor(it.whiteColor)
            timeText1.setTextColor(it.whiteColor)
            timeText2.setTextColor(it.whiteColor)
            cardsTabLayout.setSelectedTabIndicatorColor(it.whiteColor)
            tabLayoutCodes.setSelectedTabIndicatorColor(it.primaryColor)
            separator.setBackgroundColor(it.general3Color)

            val wrapper = ContextThemeWrapper(requireContext(), R.style.CDUTheme)
            footerImage.setImageDrawable(VectorDrawableCompat.create(resources, R.drawable.ic_footer, wrapper.theme))
            footerImage.setColorFilter(it.primaryColor, PorterDuff.Mode.SRC_IN)

            val wrapper1 = ContextThemeWrapper(requireContext(), R.style.CDUTheme)
            ampliar2.setImageDrawable(VectorDrawableCompat.create(resources, R.drawable.ic_ampliar, wrapper1.theme))
            ampliar2.setColorFilter(it.tertiaryColor, PorterDuff.Mode.SRC_IN)
            moreInfoLayout.setBackgroundColor(it.primaryColor)
            moreInfoText.setTextColor(it.whiteColor)
            cardsPager.addOnPageChangeListener(CardPageChangeListener(this, cardsTabLayout))

            // Color Tabs
            val colorStateList = ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)),

                intArrayOf(
                    it.general1Color, // unselected
                    it.general1Color)) // selected
            tabLayoutCodes.tabTextColors=colorStateList
            // This replaces the primaryColor indicator set a few lines above, so code tabs end up
            // with tertiaryColor.
            tabLayoutCodes.setSelectedTabIndicatorColor(it.tertiaryColor)

            tabLayoutCodes.tabRippleColor = null
        }
    }

    /**
     * updateCodesVisibility runs afterwards, and with an empty userCodes its else branch sets the
     * codes area to INVISIBLE.
     */
    private fun showNoCodes() {
        moreInfoLayout.visibility = View.VISIBLE
        constraintLayoutCodes.visibility = View.GONE

        updateCodesVisibility()
    }

    /**
     * Installs the swipe navigator as the touch listener of the given view. Nothing else is
     * changed.
     */
    private fun applyTheme(view: View, navigator: SwipeTouchListener) {
        view.setOnTouchListener(navigator)

    }

    /**
     * countdownVal is the number of seconds left in the current minute. The progress bars start at
     * that value plus one out of 60. For example, 15 s gives 16/60.
     */
    private fun startCountdown(countdownVal: Long): CountDownTimer? {
        var progress = countdownVal.toInt()

        if (progress == 0) {
            startCountdown(60)
            return null
        }
        val currentDate = Date()
        timeText1.text = timeFormat.format(currentDate)
        timeText2.text = timeFormat.format(currentDate)
        progressBarContador1.max = 60
        ++progress
        progressBarContador1.progress = progress
        progressBarContador2.max = 60
        progressBarContador2.progress = progress

        // Ticks every second. A tick with 14300 ms left gives 14 + 1 = 15 on both bars and
        // refreshes both clock labels.
        return object : CountDownTimer(countdownVal * 1000, 1000) {
            override fun onTick(l: Long) {

                var progress = l.toInt() / 1000
                ++progress
                progressBarContador1.progress = progress
                progressBarContador2.progress = progress

                val currentDate = Date()
                timeText1.text = timeFormat.format(currentDate)
                timeText2.text = timeFormat.format(currentDate)
            }

            /**
             * Runs only while the fragment is still attached. At the end it starts a new timer
             * sized to the seconds left in the new minute, which keeps the countdown aligned with
             * the wall clock.
             */
            override fun onFinish() {

                if (context != null) {
                    countDownTimer?.cancel()
                    val currentDate = Date()
                    // Obtener la instancia de Calendar
                    val calendar = Calendar.getInstance()
                    // Establecer la fecha actual
                    calendar.time = currentDate
                    // Obtener los segundos actuales
                    val currentSeconds = calendar.get(Calendar.SECOND)

                    countDownTimer = startCountdown((60 - currentSeconds).toLong())
                }
            }
        }.start()
    }

    /**
     * progress is the index of the selected card in userCards. The listeners are removed first so
     * that the rebuild below does not save a page position or trigger the layout switch.
     */
    fun updateCodes(progress: Int) {

        viewPagerCodes.unregisterOnPageChangeCallback(pageChangeListener)
        tabLayoutCodes.removeOnTabSelectedListener(tabSelectedListener)
        titleText.text = userCards[progress].line1
        titleText.textAlignment = View.TEXT_ALIGNMENT_CENTER
        titleText.gravity = Gravity.CENTER_HORIZONTAL

        // Foto personal en Base64
        val fotoBase64String: String? = userCards[progress].photo
        fotoBase64String?.let {
            // The photo is decoded only when it has the shape of padded Base64. Otherwise the
            // previous image stays.
            if (Regex("^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)?$").matches(fotoBase64String)) {
                val fotoBase64 = Base64.decode(fotoBase64String, Base64.DEFAULT)
                personalPhoto.setImageBitmap(BitmapFactory.decodeByteArray(fotoBase64, 0, fotoBase64.size))
            }
        }

        // A new list is built for the selected card. For example, a card with a barcode value, no
        // QR value and isQrCode true gives [BARCODE, DYNAMICCODE].
        this.userCodes = ArrayList()
        userCards[progress].let { card ->
            if (card.barcode?.value != null) {
                userCodes.add(TipoCodigoUsuario.BARCODE)
            }
            if (card.qrCode?.value != null )
                userCodes.add(TipoCodigoUsuario.QRCODE)
            if (isQrCode)
                userCodes.add(TipoCodigoUsuario.DYNAMICCODE)
        }

        // Keeps the tab listeners and updateCountdownVisibility idle until the rebuild finishes.
        updatingCodes = false

        // Obtener el indice donde se sitúa el codigo pulsado anteriormente
        val codeIndex = userCodes.indexOf(savedCodeType)

        // Obtener el adapter
        val adapter = codesPagerAdapter
        val context = requireContext()

        // Reconstruir adapter
        for (index in adapter.types.size - 1 downTo 0) {
            adapter.types.removeAt(index)
            adapter.notifyItemRemoved(index)
        }
        adapter.insertedCount = 0
        // Types are offered in the same order in which userCodes was built, so page positions line
        // up with userCodes indices.
        adapter.addTypeIfMissing(context, userCodes, TipoCodigoUsuario.BARCODE)
        adapter.addTypeIfMissing(context, userCodes, TipoCodigoUsuario.QRCODE)
        adapter.addTypeIfMissing(context, userCodes, TipoCodigoUsuario.DYNAMICCODE)

        // Tabs are attached only after the adapter is rebuilt, so they reflect the new pages.
        attachCodesTabs()

        // miro si el elemento esta en el rango para poder seleccionarlo directamente
        if (codeIndex != -1) {
            try {

                if (userCodes.size > 0) {
                    // si el codigo no existe salta exception
                    viewPagerCodes.setCurrentItem(codeIndex, false)
                }
                else
                    showNoCodes()

            } catch (ex: Exception) {
                // If selecting the saved page throws, the stored preference is removed and the
                // first page is shown instead.
                settings.getPreferences().edit().remove("cdu_code_position").apply()
                if (userCodes.size > 0) {

                    viewPagerCodes.setCurrentItem(0, false)
                }
                else
                    showNoCodes()


            }
        } else if (userCodes.size == 0)
            showNoCodes()

        // From here on, tab unselect or reselect events and updateCountdownVisibility act again.
        updatingCodes = true
        // Asignar el listener táctil a las vistas
        val navigator = TarjetaNavigator(this,requireContext())
        applyTheme(constraintLayoutGeneral, navigator)
        applyTheme(constraintLayoutFoto, navigator)
        applyTheme(constraintLayoutEllipse, navigator)
        applyTheme(cardsPager, navigator)
        applyTheme(viewPagerCodes.getChildAt(0), navigator)
        applyTheme(constraintLayoutCodes, navigator)
        applyTheme(tabLayoutCodes, navigator)
        applyTheme(cardsTabLayout, navigator)
        applyTheme(moreInfoLayout, navigator)

        // Listeners are re-added only after the pages and current item are set, so the restore
        // does not overwrite the saved code type.
        tabLayoutCodes.addOnTabSelectedListener(tabSelectedListener)
        viewPagerCodes.registerOnPageChangeCallback(pageChangeListener)

    }

    /**
     * Reverse of updateCountdownVisibility: with codes present, it brings back the cards, photo
     * and pull-to-refresh, hides the countdown strip and separator, and clears loadingState. Card
     * tabs are shown here only for two or more cards.
     */
    fun updateCodesVisibility() {
        if (userCodes.size > 0) {
            countdownLayout2.visibility = View.INVISIBLE
            refreshLayout.isEnabled = true
            moreInfoLayout.visibility = View.GONE
            cardsPager.visibility = View.VISIBLE
            constraintLayoutFoto.visibility = View.VISIBLE
            separator.visibility = View.GONE

            viewModel.loadingState.value = false
            constraintLayoutCodes.visibility = View.VISIBLE
            if (userCards.size > 1) {
                cardsTabLayout.visibility = View.VISIBLE
            }

        } else {
            moreInfoLayout.visibility = View.VISIBLE
            constraintLayoutCodes.visibility = View.INVISIBLE
        }
    }

}

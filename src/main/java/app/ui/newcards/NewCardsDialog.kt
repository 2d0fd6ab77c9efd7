/*
 * Bottom sheet dialog that lists the role names of newly received cards, with a button that simply
 * closes it. The secondary constructor stores the roles in the fragment arguments under "roles",
 * and the lazily created adapter reads them back from there. onViewCreated styles the container,
 * sets the sheet's peek height, calls bindViews to look up and color the views from the shared
 * AppEnvironment config, and only then attaches the adapter.
 */
package app.ui.newcards

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.zalrozo.config.ThemeConfig
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import es.seldatro.android.cdu.component.R
import es.seldatro.android.cdu.component.ui.AppEnvironment

/**
 * Class that extends a BottomSheetDialogFragment to display the roles of the new cards
 */
class NewCardsDialog() : BottomSheetDialogFragment() {

    /**
     * @param listaDeRolesNuevasTarjetas roles of the new cards; they travel in the arguments, so
     * the dialog the system recreates gets them back
     */
    constructor(listaDeRolesNuevasTarjetas: ArrayList<String>) : this() {
        // This is the same key the adapter reads; the no-argument constructor leaves arguments
        // unset, so the adapter would then fail in requireArguments.
        arguments = Bundle().apply { putStringArrayList("roles", listaDeRolesNuevasTarjetas) }
    }

    /**
     * Built on first access in onViewCreated; the !! throws if the arguments hold no "roles" list.
     */
    val adapter by lazy { NewCardsAdapter(requireArguments().getStringArrayList("roles")!!) }

    /**
     * These lateinit views are assigned only in bindViews, so reading them before onViewCreated
     * throws UninitializedPropertyAccessException.
     */
    lateinit var separadorNuevasTarjetas: View
    lateinit var rvNuevasTarjetas: RecyclerView
    lateinit var btEntendido: Button
    lateinit var tvTitleNuevasTarjetas: TextView
    lateinit var tvSubtitleNuevasTarjetas: TextView

    override fun getTheme(): Int = R.style.BottomSheetDialog


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    }

    /**
     * Function to associate the specific XML file
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_nuevas_tarjetas_dialog, container, false)
    }

    /**
     * Function that sets up the bottom sheet and the list once the view has been created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val cardView = view.findViewById<CardView>(R.id.cv_nuevas_tarjetas)
        cardView.setBackgroundResource(R.drawable.rounded_top_dialog)

        // BottomSheetBehavior.from throws IllegalArgumentException unless the card view's layout
        // params carry a BottomSheetBehavior.
        BottomSheetBehavior.from(cardView).apply {
            // With a 2000-pixel peek height, the collapsed state shows up to 2000 pixels of the
            // sheet.
            peekHeight = 2000
            state = BottomSheetBehavior.STATE_COLLAPSED
        }

        // This must come before the adapter lines, because bindViews is what assigns
        // rvNuevasTarjetas; the !! throws if no AppEnvironment instance exists.
        bindViews(view, AppEnvironment.instance!!.config)

        rvNuevasTarjetas.layoutManager = LinearLayoutManager(context)
        rvNuevasTarjetas.adapter = adapter
    }

    /**
     * Function that allows binding each of the required dialog views
     */
    fun bindViews(view: View, config: ThemeConfig) {

        btEntendido = view.findViewById(R.id.bt_entendido_nuevas_tarjetas)
        rvNuevasTarjetas = view.findViewById(R.id.rv_lista_nuevas_tarjetas)
        // Dismisses the dialog when accepted
        btEntendido.setOnClickListener { dismiss() }

        separadorNuevasTarjetas = view.findViewById(R.id.separator_nuevas_tarjetas)
        tvTitleNuevasTarjetas = view.findViewById(R.id.tv_title_nuevas_tarjetas)
        tvSubtitleNuevasTarjetas = view.findViewById(R.id.tv_subtitle_nuevas_tarjetas)

        val rules = config.resources
        separadorNuevasTarjetas.setBackgroundColor(rules.general2Color)

        // Title
        tvTitleNuevasTarjetas.setTextColor(rules.statusGreenColor)

        // Button
        btEntendido.setTextColor(rules.whiteColor)
        tvSubtitleNuevasTarjetas.setTextColor(rules.general1Color)
        val color = rules.secondaryColor
        // There are two states, unchecked and checked, both mapped to the secondary color, so the
        // button's tint stays the same whether or not it is checked.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)

        )
        val colors = intArrayOf(
            color,
            color
        )
        val myList = ColorStateList(states, colors)
        btEntendido.backgroundTintList = myList
    }

}

package app.ui.newcards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.seldatro.android.cdu.component.R
import es.seldatro.android.cdu.component.ui.AppEnvironment

class NewCardsAdapter(nuevasTarjetas: ArrayList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the caller's list itself, not a copy; later changes to it are not reported to the
     * RecyclerView.
     */
    val cards = nuevasTarjetas

    /**
     * Function to inflate views the "Nueva tarjeta"
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CardViewHolder(
            itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.card_nueva_tarjeta,
                parent,
                false
            )
        )

    /**
     * Function to display the role of each new card
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CardViewHolder).run {
            // Position is always below cards.size, because getItemCount reports that size.
            val role = cards[position]
            roleText.text = role
            roleText.setTextColor(
                AppEnvironment.instance!!.config.resources.general1Color
            )
        }
    }

    /**
     * Function to return the total number of cards
     */
    override fun getItemCount(): Int {
        return cards.size
    }

    /**
     * Class that allows to specify a view and then will obtain the corresponding viewHolder referencing the corresponding data within it.
     */
    class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var roleText: TextView = itemView.findViewById(R.id.tv_rol_nueva_tarjeta)
    }
}

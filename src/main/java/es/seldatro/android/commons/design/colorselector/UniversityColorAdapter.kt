package es.seldatro.android.commons.design.colorselector

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import es.seldatro.android.commons.utils.databinding.ItemUniversityColorBinding

/** Adaptador para mostrar una lista de universidades en un [RecyclerView]. */
class UniversityColorAdapter(
    private val universities: List<University>,
    /** Función que se ejecuta al hacer click en un ítem, devuelve el color primario en formato Int. */
    private val onItemClickListener: (Int) -> Unit,
) : RecyclerView.Adapter<UniversityColorAdapter.UniversityViewHolder>() {
    /**
     * Declared inner so the holder can call the adapter's onItemClickListener.
     */
    inner class UniversityViewHolder(
        private val binding: ItemUniversityColorBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Enlaza la información de una universidad con la vista.
         * @param university Objeto universidad con su información.
         */
        fun bind(university: University) {
            binding.universityName.text = university.name
            // A null or empty color becomes "#888888". Any other value must be accepted by
            // Color.parseColor, such as "#RRGGBB", or it throws IllegalArgumentException.
            val primaryColor = Color.parseColor(university.primaryColor.orEmpty().ifEmpty { "#888888" })
            binding.universityPrimaryColor.setBackgroundColor(primaryColor)
            // Passes the same int that was painted, so the grey fallback is what gets stored.
            binding.root.setOnClickListener { onItemClickListener(primaryColor) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): UniversityViewHolder {
        val binding =
            ItemUniversityColorBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        return UniversityViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: UniversityViewHolder,
        position: Int,
    ) {
        val university = universities[position]
        holder.bind(university)
    }

    override fun getItemCount(): Int = universities.size
}

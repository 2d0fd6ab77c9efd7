package codes.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import android.content.Context

import es.seldatro.android.cdu.component.R
import es.seldatro.android.cdu.component.ui.objects.TipoCodigoUsuario

/**Adapter del VP/2 que guarda la lista de tipos de código mostrados; cada inserción de un código notifica
 * la nueva posición.
 * El método createFragment crea el fragmento en función del tipo de código guardado en la lista.*/
class CodePagerAdapter(fm: FragmentManager, lf:Lifecycle): FragmentStateAdapter(fm, lf) {

    /**
     * types and titles are filled together and stay index-aligned. Each type appears at most once
     * because of addTypeIfMissing.
     */
    val types = ArrayList<TipoCodigoUsuario>()
    private val titles = ArrayList<String>()
    var insertedCount = 0

    override fun getItemCount(): Int = types.size

    /**
     * Ids reach here from getItemId, so they are always valid ordinals. Any other value would
     * index past values() and throw.
     */
    override fun containsItem(itemId: Long): Boolean {
        val code = TipoCodigoUsuario.values()[itemId.toInt()]
        return types.contains(code)
    }

    override fun createFragment(position: Int): Fragment {
        return when (types[position]) {
            TipoCodigoUsuario.BARCODE -> BarcodeFragment()
            TipoCodigoUsuario.QRCODE -> QrFragment()
            TipoCodigoUsuario.DYNAMICCODE -> DynamicCodeFragment(false)
        }
    }

    /**
     * The item id is the enum ordinal, so each type keeps a stable id across reorders and
     * restores.
     */
    override fun getItemId(position: Int): Long = types[position].ordinal.toLong()

    /**
     * The fragment instance only selects the type and is then dropped. createFragment builds a
     * fresh one, and unknown classes count as BARCODE.
     */
    private fun addFragment(fragment: Fragment, title: String) {
        val code = when (fragment) {
            is QrFragment -> TipoCodigoUsuario.QRCODE
            is BarcodeFragment -> TipoCodigoUsuario.BARCODE
            is DynamicCodeFragment -> TipoCodigoUsuario.DYNAMICCODE
            else -> TipoCodigoUsuario.BARCODE
        }
        types.add(code)
        titles.add(title)
    }

    /**Añade el fragmento del tipo indicado si viene en la lista recibida y aún no está en el adapter.*/
    fun addTypeIfMissing(
            context: Context,
            retrievedCodes: List<TipoCodigoUsuario>,
            type: TipoCodigoUsuario
    ) {
        val insideRetrievedList = retrievedCodes.any { it == type }
        val insideCurrentList = types.contains(type)

        // If the type was not retrieved, or is already shown, nothing is added or notified.
        if (insideRetrievedList && !insideCurrentList) {

            when (type) {
                TipoCodigoUsuario.QRCODE -> {
                    addFragment(QrFragment(),
                    context.getString(R.string.codigo_qr))
                }
                TipoCodigoUsuario.BARCODE -> {
                    addFragment(BarcodeFragment(),
                    context.getString(R.string.codigo_barras))
                }
                TipoCodigoUsuario.DYNAMICCODE -> {
                    addFragment(DynamicCodeFragment(false),
                    context.getString(R.string.codigo_dinamico))
                }
            }

            // Items are only ever appended, so insertedCount equals the new item's index. The
            // first add notifies 0, the second 1.
            notifyItemInserted(insertedCount)
            insertedCount++
        }
    }
}

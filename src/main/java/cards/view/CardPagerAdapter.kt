/*
 * Feeds a ViewPager with prebuilt CardElementView pages. The count comes from data, but pages are
 * taken from views by position, so views must hold at least data.size entries or instantiateItem
 * throws. When the primary page changes inside a ViewPagerCDU, the adapter gives it the current
 * view and requests a layout.
 */
package cards.view

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.cards.placeholder.CardContentUI
import es.seldatro.android.cdu.component.ui.ViewPagerCDU

class CardPagerAdapter(val data: List<CardContentUI>) : PagerAdapter() {

    /**
     * Starts at -1 so the first setPrimaryItem call always counts as a change.
     */
    private var currentPosition = -1
    val views: ArrayList<CardElementView> = arrayListOf()

    override fun destroyItem(collection: View, position: Int, objeto: Any) {
        collection as ViewPager
        collection.removeView(objeto as View)
    }

    override fun finishUpdate(container: View) {  }

    override fun getCount(): Int = data.size

    override fun instantiateItem(view: View, position: Int): Any {
        val cardView = views[position]
        view as ViewPager
        view.addView(cardView)
        return cardView
    }

    override fun isViewFromObject(view: View, objeto: Any): Boolean = view===objeto

    override fun restoreState(parcelable: Parcelable?, loader: ClassLoader?) {  }

    /**
     * Returning null saves no pager state, matching restoreState ignoring its input.
     */
    override fun saveState(): Parcelable? = null

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // Comprobamos si es el mismo valor
        if(container !is ViewPagerCDU || position == currentPosition) return

        container.currentView = `object` as View
        container.requestLayout()
        currentPosition = position
    }

    override fun startUpdate(container: View) {  }
}

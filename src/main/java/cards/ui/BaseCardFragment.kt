/*
 * Gives card fragments a helper that swaps what is shown in fragment_container.
 */
package cards.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import es.seldatro.android.cdu.component.R

abstract class BaseCardFragment: Fragment() {

    fun replaceFragment(fragmentManager: FragmentManager, fragment: Fragment) {

        fragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container, fragment)
            commit()
        }
        // Running pending transactions makes the swap take effect before this method returns.
        fragmentManager.executePendingTransactions()
    }
}

package app.dispatch

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rewards.clicks.RewardsBaseFragment
import com.ralrerix.myoldmutual.R
import legal.LegalText
import legal.LegalTextAdapter

/**
 * Runs one of several small tasks, chosen by [taskType], on the two values it was built with.
 */
class DispatchRunnable private constructor(
    val taskType: Int,
    val callee: Any,
    val callee2: Any?,
) : Runnable {
    /**
     * Each constructor fixes the task number that run() switches on, so number and argument types
     * always agree; the casts in run() rely on that pairing.
     */
    constructor(callee: RecyclerView, callee2: List<LegalText>): this(12, callee, callee2)
    constructor(callee: RewardsBaseFragment, callee2: Fragment): this(11, callee, callee2)

    override fun run() {
        when (taskType) {
            11 -> {
                callee as RewardsBaseFragment
                callee2 as Fragment
                // Detach the fragment, then attach it again in a second transaction. The
                // transaction rejects a fragment owned by a different FragmentManager.
                callee.parentFragmentManager.beginTransaction().detach(callee2).commit()
                callee.parentFragmentManager.beginTransaction().attach(callee2).commit()
            }

            else -> {
                callee as RecyclerView
                callee2 as List<LegalText>
                val manager = callee.layoutManager as LinearLayoutManager
                // Position of the last completely visible item, or -1 if there is none.
                val position = manager.findLastCompletelyVisibleItemPosition()
                val adapter = callee.adapter as LegalTextAdapter
                // Nothing changes unless the last fully visible row is the closing (bold) paragraph;
                // then the bottom pattern shows and the adapter redraws the list.
                if (position == callee2.lastIndex && adapter.getItemViewType(position) == 3) {
                    callee.findViewById<ImageView>(R.id.bottomPattern)?.visibility = View.VISIBLE
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}

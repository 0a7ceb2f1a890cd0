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
    val argument: Any?,
) : Runnable {
    /**
     * Each constructor fixes the task number that run() switches on, so number and argument types
     * always agree; the casts in run() rely on that pairing.
     */
    constructor(callee: RecyclerView, argument: List<LegalText>): this(12, callee, argument)
    constructor(callee: RewardsBaseFragment, argument: Fragment): this(11, callee, argument)

    override fun run() {
        when (taskType) {
            11 -> {
                callee as RewardsBaseFragment
                argument as Fragment
                // Detach the fragment, then attach it again in a second transaction. The
                // transaction rejects a fragment owned by a different FragmentManager.
                callee.parentFragmentManager.beginTransaction().detach(argument).commit()
                callee.parentFragmentManager.beginTransaction().attach(argument).commit()
            }

            else -> {
                callee as RecyclerView
                argument as List<LegalText>
                val manager = callee.layoutManager as LinearLayoutManager
                // Position of the last completely visible item, or -1 if there is none.
                val position = manager.findLastCompletelyVisibleItemPosition()
                val adapter = callee.adapter as LegalTextAdapter
                // Nothing changes unless the last fully visible row is the closing (bold) paragraph;
                // then the bottom pattern shows and the adapter redraws the list.
                if (position == argument.lastIndex && adapter.getItemViewType(position) == 3) {
                    callee.findViewById<ImageView>(R.id.bottomPattern)?.visibility = View.VISIBLE
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}

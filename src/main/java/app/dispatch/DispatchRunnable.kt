package app.dispatch

import android.app.job.JobParameters
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.motion.widget.v_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.h0_2
import androidx.fragment.app.strictmode.Violation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.download2.DownloadTracker
import app.rewards.clicks.RewardsBaseFragment
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.termsandconditions.view.LegalText
import com.ralrerix.myoldmutual.termsandconditions.view.LegalTextAdapter
import components.DeferredProvider
import components.EmptyProvider
import components.LazyProviderSet
import events.Event
import events.EventHandler
import inject.Provider
import perf.DeviceCache
import transport.EventTransport
import transport.PendingEvent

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
    constructor(callee: DeviceCache, callee2: Context?): this(7, callee, callee2)
    constructor(callee: BannerView, callee2: () -> Unit): this(9, callee, callee2)
    constructor(callee: DownloadTracker, callee2: (DownloadTracker.DownloadListener) -> Unit): this(10, callee, callee2)
    constructor(callee: DeferredProvider<Any?>, callee2: Provider<Any?>): this(4, callee, callee2)
    constructor(callee: LazyProviderSet<Any?>, callee2: Provider<Any?>): this(5, callee, callee2)
    constructor(callee: androidx.fragment.app.strictmode.a_2.c_2, callee2: Violation): this(1, callee, callee2)
    constructor(callee: JobInfoSchedulerService, callee2: JobParameters): this(3, callee, callee2)
    constructor(callee: EventTransport, callee2: PendingEvent): this(8, callee, callee2)
    constructor(callee: RecyclerView, callee2: List<LegalText>): this(12, callee, callee2)
    constructor(callee: RewardsBaseFragment, callee2: Fragment): this(11, callee, callee2)
    constructor(callee: Map.Entry<*, *>, callee2: Event): this(6, callee, callee2)
    constructor(callee: String, callee2: Violation): this(2, callee, callee2)
    constructor(callee: v_2, callee2: Array<out View>): this(0, callee, callee2)

    override fun run() {
        when (taskType) {
            0 -> {
                callee as v_2
                callee2 as Array<out View>
                // A tag key of -1 skips that step; otherwise every view is stamped with nanoTime
                // under p, and any tag under q is cleared.
                if (callee.p != -1) {
                    for (view in callee2) {
                        view.setTag(callee.p, System.nanoTime())
                    }
                }

                if (callee.q != -1) {
                    for (view in callee2) {
                        view.setTag(callee.q, null)
                    }
                }
            }

            1 -> {
                callee as androidx.fragment.app.strictmode.a_2.c_2
                callee2 as Violation
                callee.b.a(callee2)
            }

            2 -> {
                callee as String
                callee2 as Violation
                // Logs first because the throw below ends this runnable with the violation itself,
                // so whichever thread runs it fails with that exception.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $callee", callee2)
                throw callee2
            }

            3 -> {
                callee as JobInfoSchedulerService
                callee2 as JobParameters
                // Passing false tells JobScheduler the job is done and should not be rescheduled.
                callee.jobFinished(callee2, false)
            }

            4 -> {
                callee as DeferredProvider<Any?>
                callee2 as Provider<Any?>
                // A second call fails here, since delegate no longer holds EmptyProvider.INSTANCE
                // once set.
                if (callee.delegate !== EmptyProvider.INSTANCE) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The handler is taken and cleared under the lock but called after it is released,
                // so handle() never runs while holding the callee monitor.
                val handler = synchronized(callee) {
                    val pending = callee.handler
                    callee.handler = null
                    callee.delegate = callee2
                    pending
                }
                handler.handle(callee2)
            }

            5 -> {
                callee as LazyProviderSet<Any?>
                callee2 as Provider<Any?>
                synchronized(callee) {
                    // Before values exist, the provider is queued for later; afterwards it is
                    // resolved at once, with get() running while the lock is held.
                    if (callee.values == null) {
                        callee.providers.add(callee2)
                    } else {
                        callee.values.add(callee2.get())
                    }
                }
            }

            6 -> {
                // The entry's key is the handler; its value is not read.
                callee as Map.Entry<*, *>
                callee2 as Event
                (callee.key as EventHandler).handle(callee2)
            }

            7 -> {
                callee as DeviceCache
                callee2 as Context?
                if (callee.sharedPreferences == null && callee2 != null) {
                    // Only the first call with a non-null context creates the preferences; later
                    // calls keep the existing instance.
                    callee.sharedPreferences = callee2.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE)
                }
            }

            8 -> {
                callee as EventTransport
                callee2 as PendingEvent
                callee.send(callee2.payload, callee2.state)
            }

            9 -> {
                callee as BannerView
                callee2 as () -> Unit
                callee.runAction(callee2)
            }

            10 -> {
                callee as DownloadTracker
                callee2 as (DownloadTracker.DownloadListener) -> Unit
                // Every listener in listeners receives callee2, in iteration order.
                for (listener in callee.listeners) {
                    callee2(listener)
                }
            }

            11 -> {
                callee as RewardsBaseFragment
                callee2 as Fragment
                // Detach the fragment, then attach it again in a second transaction.
                val detachTransaction = androidx.fragment.app.a_2(callee.Q0())
                val currentManager = callee2.F
                // A fragment owned by a different manager is rejected before anything is queued; a
                // fragment with no manager is accepted.
                if (currentManager != null && currentManager !== detachTransaction.s) {
                    throw IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment "
                            + callee2.toString() + " is already attached to a FragmentManager.")
                }
                detachTransaction.d(h0_2.a_2(6, callee2))
                detachTransaction.f()
                val attachTransaction = androidx.fragment.app.a_2(callee.Q0())
                attachTransaction.d(h0_2.a_2(7, callee2))
                attachTransaction.f()
            }

            else -> {
                callee as RecyclerView
                callee2 as List<LegalText>
                val manager = callee.layoutManager as LinearLayoutManager
                // Position of the last completely visible item, or -1 if there is none.
                var position = -1
                val view = manager.Y0(manager.x() - 1, -1, true, false)
                if (view != null) {
                    position = manager.P(view)
                }
                val adapter = callee.adapter as LegalTextAdapter
                // Nothing changes unless the last fully visible row is the footer; then it stops
                // being pending, the bottom pattern shows and the adapter gets the list again.
                if (adapter.j(position) == 3 && callee2[position] is LegalText.Footer) {
                    (callee2[position] as LegalText.Footer).isPending = false
                    callee.findViewById<ImageView>(R.id.bottomPattern)?.visibility = View.VISIBLE
                    adapter.items = callee2
                    adapter.a_5.b()
                }
            }
        }
    }
}

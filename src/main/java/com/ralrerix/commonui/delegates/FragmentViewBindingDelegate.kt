package com.ralrerix.commonui.delegates

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    private val initializer: KFunction<T>
) : DefaultLifecycleObserver {
    private var value: T? = null

    operator fun getValue(fragment: Fragment, property: KProperty<*>): T {
        if (value == null && fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            // A view already destroyed (read in onDestroyView) is bound but not kept: the next view gets its own binding
            if (fragment.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) return initializer.call(fragment.view)
            // Released again when the fragment's view lifecycle is destroyed
            fragment.viewLifecycleOwner.lifecycle.addObserver(this)
            value = initializer.call(fragment.view)
        }
        // Throws when no binding could be made yet.
        return value ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * Clearing the cache lets the next access after the view is recreated bind the new view rather
     * than the destroyed one.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        value = null
    }
}

/** Binds the fragment's view with [T]'s static `bind(View)`. */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : ViewBinding> Fragment.viewBinding() =
    FragmentViewBindingDelegate(T::class.staticFunctions.first { it.name == "bind" } as KFunction<T>)

inline fun <reified T : ViewBinding> Fragment.viewBindings() = viewBinding<T>()

inline fun <reified T : ViewBinding> Fragment.fragmentViewBinding() = viewBinding<T>()

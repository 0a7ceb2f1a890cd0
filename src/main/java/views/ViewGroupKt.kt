package views

import android.view.View
import android.view.ViewGroup
import androidx.core.view.iterator

/** Returns a sequence over the child views of this view group. */
val ViewGroup.children: Sequence<View>
    get() = object : Sequence<View> {
        // Each call builds a new iterator, so the sequence can be traversed more than once.
        override fun iterator(): Iterator<View> = this@children.iterator()
    }

/** Gets the view at the specified position. This throws instead of returning null. */
operator fun ViewGroup.get(index: Int): View = getChildAt(index) ?: throw IndexOutOfBoundsException(
   "Index: $index, Size: $childCount"
)

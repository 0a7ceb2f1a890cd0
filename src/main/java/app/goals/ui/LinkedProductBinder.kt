/*
 * Binds one Product to a row view on the linked products screen. It builds the title text, sets it
 * on the productName TextView and registers a ProductNameLayoutListener on that view's tree
 * observer. Clicking the row goes to a DispatchingClickListener built from the fragment and the
 * product.
 */
package app.goals.ui

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.goals.fragments.LinkedProductsFragment
import com.ralrerix.myoldmutual.goals.model.drilldown.Product
import kotlin.jvm.internal.Ref
import app.listeners.DispatchingClickListener

internal class LinkedProductBinder(val fragment: LinkedProductsFragment) : (Product, View) -> Unit {
    override fun invoke(product: Product, view: View) {
        // When policyNumber is null, the run block returns the bare name. Otherwise the formatted
        // title string combines name and policyNumber.
        val productName = product.run {
            fragment.getString(
                R.string.goalLinkedProducts_linkedProduct_title, name, policyNumber ?: return@run name
            )
        }

        view.findViewById<TextView>(R.id.productName)!!.run {
            // The listener receives its own holder so it can remove itself once laid out
            val listener = Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener>()
            // The holder's element is set before the text changes and before registration, so it
            // is non-null whenever the listener reads it.
            listener.element = ProductNameLayoutListener(this, listener, product, productName, 4, fragment)
            text = productName
            viewTreeObserver.addOnGlobalLayoutListener(listener.element)
        }

        view.setOnClickListener(DispatchingClickListener(fragment, product))
    }
}

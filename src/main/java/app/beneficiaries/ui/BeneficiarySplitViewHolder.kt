/*
 * A plain holder that wraps a row view and adds no binding.
 */
package app.beneficiaries.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BeneficiarySplitViewHolder(view: View) : RecyclerView.ViewHolder(view)

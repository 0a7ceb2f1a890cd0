/*
 * Section view with a heading and a body text, each exposed as a CharSequence property backed by a
 * ViewTextDelegate. The layout is inflated into this view in init. The delegates are created
 * earlier, but they look up their TextViews only on first read or write, so that order works as
 * long as neither property is touched during construction.
 */
package app.goals.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.text.toggleVisibilityOnTextChanged
import app.textbinding.bindTextView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewGoalsAssumptionsSectionBinding

class GoalsAssumptionsSectionView(context: Context) : ConstraintLayout(context, null) {

	/**
	 * Each write to heading also passes the old and new text to toggleVisibilityOnTextChanged on
	 * this view through HeadingToggleRef. Writes to content trigger no listener.
	 */
	private val headingDelegate = bindTextView(this, R.id.assumptionsSectionHeading, HeadingToggleRef(this))
	private val contentDelegate = bindTextView(this, R.id.assumptionsSectionContent)

	var heading by headingDelegate

	var content by contentDelegate

	init {
		ViewGoalsAssumptionsSectionBinding.inflate(LayoutInflater.from(context), this)
	}

	private class HeadingToggleRef(private val parent: View) : (TextView, CharSequence?, CharSequence?) -> Unit {
		override fun invoke(view: TextView, oldText: CharSequence?, newText: CharSequence?) {
			parent.toggleVisibilityOnTextChanged(view, oldText, newText)
		}

	}
}

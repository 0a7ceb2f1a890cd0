/*
 * Renders one onboarding carousel slide from its arguments, which newInstance packs as the slide,
 * its position and the last position. onViewCreated loads the masked background, picks buttons by
 * position, and shows either the HTML body text or the icon row. It also wires four buttons to
 * SectionClickListener with indices 0 to 3, so the host must set the callback fields for the
 * clicks to act. Each slide icon becomes an equally weighted AnnotatedImageView in the icon
 * layout.
 */
package app.insure.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.budgeting.views.AnnotatedImageView
import com.ralrerix.myoldmutual.databinding.FragmentInsureOnboardingSlideBinding
import com.ralrerix.myoldmutual.insure.model.CarouselSlide
import app.listeners.DimensionConverter
import app.imagefilter.FillCropTransformation
import app.imagefilter.MaskTransformation
import app.ui.loadImage
import markup.htmlStringToSpanned

class OnboardingSlideFragment : Fragment(R.layout.fragment_insure_onboarding_slide) {
    /**
     * Button callbacks (close, skip, next, open/learn more); a null callback makes the click do
     * nothing.
     */
    var onClickFinish: (() -> Unit)? = null
    var onClickSkip: (() -> Unit)? = null
    var onClickNext: (() -> Unit)? = null
    var onClickOpenOrLearnMore: (() -> Unit)? = null

    companion object {
        private const val KEY_SLIDE = "slide"
        private const val KEY_POSITION = "position"
        private const val KEY_MAX_POSITION = "maxPosition"

        /**
         * Values go into arguments rather than constructor fields, so they survive fragment
         * recreation. CarouselSlide must be Parcelable for bundleOf.
         */
        fun newInstance(slide: CarouselSlide, position: Int, maxPosition: Int) = OnboardingSlideFragment().apply {
            arguments = bundleOf(KEY_SLIDE to slide, KEY_POSITION to position, KEY_MAX_POSITION to maxPosition)
        }
    }

    private val binding by viewBinding<FragmentInsureOnboardingSlideBinding>()

    /**
     * Read lazily, first in onViewCreated. The !! throws if the fragment was created without
     * newInstance.
     */
    private val slide: CarouselSlide by lazy {
        requireArguments().getParcelable<CarouselSlide>(KEY_SLIDE)!!
    }

    /**
     * getInt returns 0 when the key is missing, which makes the slide count as the first one.
     */
    private val position: Int by lazy { requireArguments().getInt(KEY_POSITION) }
    private val maxPosition: Int by lazy { requireArguments().getInt(KEY_MAX_POSITION) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val maskDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.img_background_onboarding_mask)
        val cornerRadius = resources.getDimensionPixelSize(R.dimen.margin_xxxx_large)
        binding.slideBackground.loadImage(
            slide.backgroundImageUrl,
            placeholder = ContextCompat.getDrawable(requireContext(), R.drawable.img_thumbnail_placeholder),
            transformations = arrayOf(
                FillCropTransformation(binding.slideBackground, cornerRadius),
                MaskTransformation(maskDrawable)
            )
        )

        // The checks are ordered. With maxPosition 2: position 0 shows skip, 1 keeps the layout
        // defaults, and 2 swaps in the icon-less secondary button. With a single slide (0 == 0)
        // only the last-slide branch runs, so skip is not made visible.
        if (position == maxPosition) {
            binding.primaryButton.visibility = View.GONE
            binding.secondaryButton.visibility = View.VISIBLE
            binding.secondaryButton.setIcon(null)
        } else if (position == 0) {
            binding.skipButton.visibility = View.VISIBLE
        }

        binding.slideHeading.text = slide.heading.htmlStringToSpanned(requireContext())
        // A null, empty or whitespace-only content shows the icon layout instead. Icons are still
        // added to that layout in both cases.
        if (slide.content.isNullOrBlank().not()) {
            binding.slideText.visibility = View.VISIBLE
            binding.slideText.text = slide.content.orEmpty().htmlStringToSpanned(requireContext())
        } else {
            binding.anotatedIconLayout.visibility = View.VISIBLE
        }

        // The index is what separates the four buttons inside the shared listener type.
        binding.closeButton.setOnClickListener(SectionClickListener(this,0))
        binding.skipButton.setOnClickListener(SectionClickListener(this,1))
        binding.primaryButton.setOnClickListener(SectionClickListener(this, 2))
        binding.secondaryButton.setOnClickListener(SectionClickListener(this,3))

        slide.icons.forEach {
            val newView = AnnotatedImageView(requireContext(), null)
            // Each added view gets a fresh unique id.
            newView.id = ViewGroup.generateViewId()
            newView.setImageUrl(it.imageUrl)
            newView.label = it.label
            newView.setMargins(
                DimensionConverter(
                    start = R.dimen.margin_medium,
                    top = R.dimen.margin_medium,
                    bottom = R.dimen.margin_medium
                )
            )
            binding.anotatedIconLayout.addView(newView)
            // The cast works only because addView gave the view params from a LinearLayout parent.
            // Weight 1 on every icon makes them share the layout's space equally.
            val params = newView.layoutParams as LinearLayout.LayoutParams
            params.weight = 1F
            newView.layoutParams = params
        }
    }
}

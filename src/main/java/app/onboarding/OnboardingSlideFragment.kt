/*
 * Base screen for one onboarding slide, built from a parcelled slide plus its position and the
 * last position, all read from the fragment arguments. On view creation it loads the masked
 * background after layout, picks skip, next and get-started visibility from the position, and
 * shows either the slide text or its icons. Button taps go to callback properties set by the
 * owner, and subclasses hook in through onSlideContentUpdated, showLastSlideState, onSetupComplete
 * and per-position screen names.
 */
package app.onboarding

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.feedback.ScreenTrackable
import app.imagefilter.FillCropTransformation
import app.imagefilter.MaskTransformation
import app.ui.loadImage
import java.util.ArrayDeque as FixedSizeQueue
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.budgeting.views.AnnotatedImageView
import com.ralrerix.myoldmutual.databinding.FragmentOnboardingSlideBinding
import com.ralrerix.myoldmutual.databinding.PartialBudgetingIconCarouselBinding
import com.ralrerix.myoldmutual.onboarding.model.BaseCarouselSlide
import app.extensions.formatText as parseStringResAsCharSequence

abstract class OnboardingSlideFragment : Fragment(R.layout.fragment_onboarding_slide),
    ScreenTrackable {

    val binding by viewBinding<FragmentOnboardingSlideBinding>()
    /**
     * Set only when a carousel was inflated for the current view, and cleared in onDestroyView so
     * it does not outlive that view.
     */
    private var iconCarouselBinding: PartialBudgetingIconCarouselBinding? = null

    var serviceErrorAction: (() -> Unit)? = null
    var completionAction: (() -> Unit)? = null
    var onTermsSelected: ((String) -> Unit)? = null
    var onSkipAction: (() -> Unit)? = null

    /**
     * Read lazily from the arguments on first access; the !! throws if no slide was supplied, and
     * a missing position or maxPosition reads as 0.
     */
    val slide: BaseCarouselSlide by lazy { requireArguments().getParcelable<BaseCarouselSlide>(SLIDE)!! }
    val position: Int by lazy { requireArguments().getInt(POSITION) }
    val maxPosition: Int by lazy { requireArguments().getInt(MAX_POSITION) }

    override fun onDestroyView() {
        super.onDestroyView()
        iconCarouselBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val maskDrawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.img_background_onboarding_mask
        )
        val margin = resources.getDimensionPixelSize(R.dimen.margin_xxxx_large)
        // The background is loaded once the view has been laid out
        binding.slideBackground.doOnLayout { slideBackground ->
            (slideBackground as ImageView).loadImage(
                url = slide.backgroundImageUrl,
                placeholder = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.img_background_onboarding_placeholder
                ),
                transformations = arrayOf(
                    FillCropTransformation(slideBackground, margin),
                    MaskTransformation(maskDrawable)
                )
            )
        }

        // Hidden when there is a single slide or on the last one; with maxPosition 2, positions 0
        // and 1 show it and position 2 does not.
        binding.skipButton.isVisible = maxPosition != 0 && position != maxPosition

        onSlideContentUpdated()

        // The last slide swaps Next for Get started and lets the subclass show its final state,
        // after onSlideContentUpdated has already run.
        if (position == maxPosition) {
            binding.nextButton.isVisible = false
            binding.getStartedButton.isVisible = true
            showLastSlideState()
        }

        binding.slideHeading.text = slide.heading.parseStringResAsCharSequence(requireContext())

        // A slide with no text shows icons instead: more than three go into an inflated swipeable
        // carousel, three or fewer into the fixed image views.
        if (slide.content.isNullOrBlank()) {
            if (slide.icons.size > 3) {
                val iconCarouselBinding =
                    PartialBudgetingIconCarouselBinding.inflate(
                        layoutInflater,
                        binding.iconCarousel,
                        false
                    )
                binding.iconCarousel.addView(iconCarouselBinding.root)
                this.iconCarouselBinding?.carousel?.setAdapter(
                    IconCarouselAdapter(
                        slide.icons,
                        this
                    )
                )
                this.iconCarouselBinding = iconCarouselBinding
            } else {
                // With at most three icons there is nothing to swipe to, so both carousel
                // transitions are switched off.
                binding.iconCarousel.getTransition(R.id.forward).setEnabled(false)
                binding.iconCarousel.getTransition(R.id.backward).setEnabled(false)
                // The 3 is only an initial capacity; the queue hands out image1, image2 and image3
                // in order, so two icons fill image1 and image2 and leave image3 as laid out.
                val imageViewQueue = FixedSizeQueue<AnnotatedImageView>(3)
                imageViewQueue.addAll(
                    listOf(
                        binding.image1,
                        binding.image2,
                        binding.image3
                    )
                )
                slide.icons.forEach {
                    imageViewQueue.poll()?.apply {
                        setImageUrl(it.imageUrl)
                        setLabel(it.label)
                    }
                }
            }
            binding.iconCarousel.isVisible = true
        } else {
            binding.slideText.isVisible = true
            binding.slideText.text = slide.content.parseStringResAsCharSequence(requireContext())
        }

        binding.nextButton.setOnClickListener {
            completionAction?.invoke()
        }

        binding.skipButton.setOnClickListener {
            onSkipAction?.invoke()
        }

        binding.termsAndConditionsCheckBox.setOnClickListener {
            onTermsSelected?.invoke(screenName)
        }

        binding.getStartedButton.setOnClickListener {
            completionAction?.invoke()
        }


        onSetupComplete()

        // The carousel adapter is attached after onSetupComplete, and only when a carousel was
        // inflated for this view.
        iconCarouselBinding?.carousel?.setAdapter(IconCarouselAdapter(slide.icons, this))

        trackCurrentScreen(this)
    }


    abstract val screenScreenNames: List<String>

    /**
     * Indexed by position, so subclasses must list a name for every slide position or tracking and
     * the terms callback throw out of range.
     */
    override val screenName: String
       get() = screenScreenNames[position]

    protected open fun onSetupComplete() = Unit

    protected open fun onSlideContentUpdated() = Unit

    protected abstract fun showLastSlideState()

    companion object {
        private const val SLIDE = "slide"
        private const val POSITION = "position"
        private const val MAX_POSITION = "maxPosition"
    }
}

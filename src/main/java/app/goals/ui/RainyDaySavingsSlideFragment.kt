/*
 * Fragment that shows one rainy day savings carousel slide. It reads a RainyDaySavingsCarouselItem
 * from its arguments under the key "slide". Once the view exists, it fills the heading and content
 * text and loads the icon from its URL. Arguments must be set before the slide item is first read,
 * or requireArguments throws.
 */
package app.goals.ui

import app.extensions.formatText
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentRainyDaySavingsSlideBinding
import com.ralrerix.myoldmutual.goals.model.RainyDaySavingsCarouselItem
import app.ui.loadImage
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions

class RainyDaySavingsSlideFragment : Fragment(R.layout.fragment_rainy_day_savings_slide) {
    // The binding is created through the generated class's "bind" function, looked up by reflection
    val binding: FragmentRainyDaySavingsSlideBinding by FragmentViewBindingDelegate<FragmentRainyDaySavingsSlideBinding>(
        FragmentRainyDaySavingsSlideBinding::class.staticFunctions
            .firstOrNull { it.name == "bind" } as? KFunction<FragmentRainyDaySavingsSlideBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )
    /**
     * Lazy, so the bundle is read once on first access. A missing or null "slide" entry throws
     * through the !!.
     */
    val slideItem: RainyDaySavingsCarouselItem by lazy {
        requireArguments().getParcelable<RainyDaySavingsCarouselItem>("slide")!!
    }

    /**
     * The binding is used only here, after the view exists. Heading and content pass through
     * formatText with the fragment's context.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            heading.text = slideItem.heading.formatText(requireContext())
            content.text = slideItem.content.formatText(requireContext())
            tipPattern.loadImage(url = slideItem.iconUrl)
        }
    }

    companion object
}

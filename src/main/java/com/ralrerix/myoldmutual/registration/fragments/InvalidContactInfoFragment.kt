/*
 * Shows one of two phone-contact blocks, after applying light styling and hiding the menu through
 * the products view model. The block is picked by an isOutsideSouthAfrica flag that the companion
 * builds into the fragment arguments.
 */
package com.ralrerix.myoldmutual.registration.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.fragment.ext.getProductsViewModel
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentInvalidContactInformationBinding
import kotlin.reflect.KFunction

class InvalidContactInfoFragment : Fragment(R.layout.fragment_invalid_contact_information) {

  // The generated static bind() is looked up by reflection.
  @Suppress("UNCHECKED_CAST")
  private val binding: FragmentInvalidContactInformationBinding by FragmentViewBindingDelegate(
    FragmentInvalidContactInformationBinding::class.members
      .firstOrNull { it.name == "bind" } as? KFunction<FragmentInvalidContactInformationBinding>
      ?: throw NoSuchMethodException("No 'bind' function available to invoke."),
  )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    getProductsViewModel().applyStyling(ThemeMode.LIGHT, true)
    getProductsViewModel().updateMenuVisibility(false, false)

    // If there are no arguments or the key is missing, the flag defaults to false, so the
    // in-South-Africa block is shown.
    val isOutsideSouthAfrica = arguments?.getBoolean("isOutsideSouthAfrica") ?: false

    // The two assignments are opposites, so exactly one contact block is visible.
    binding.inSouthAfricaPhoneContact.isVisible = !isOutsideSouthAfrica
    binding.outsideSouthAfricaPhoneContact.isVisible = isOutsideSouthAfrica
  }

  companion object {

    /**
     * The flag is true only for a non-null code other than "27": null gives false, "27" gives
     * false, and "44" gives true.
     */
    fun newInstanceArgs(countryCode: String?): Bundle =
      createArguments(countryCode != null && countryCode != "27")

    fun createArguments(isOutsideSouthAfrica: Boolean): Bundle = bundleOf(
      "isOutsideSouthAfrica" to isOutsideSouthAfrica,
    )
  }
}

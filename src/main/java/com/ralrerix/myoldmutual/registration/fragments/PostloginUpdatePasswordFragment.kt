/*
 * Lets a logged-in customer set a new password. focusInput submits the entered password to
 * RegistrationViewModel once validatePasswords() passes. changePasswordObserver then handles the
 * result and hides the loader that was shown on submit. On success it logs an analytics event and
 * slides a success modal over the layout. On failure it shows a retry or service-unavailable
 * banner chosen by the response reason.
 */
package com.ralrerix.myoldmutual.registration.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.feedback.ModalFragment
import app.fragment.ext.getCustomer
import app.fragment.ext.getFormattedText
import app.fragment.ext.getNavController
import app.fragment.ext.getProductsViewModel
import app.fragment.ext.requireCustomerState
import loading.LoaderHolder
import app.registration.BaseUpdatePasswordFragment
import app.registration.PostloginUpdatePasswordHomeAction
import app.result.ResourceObserver
import app.sort.RegistrationViewModel
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.core.authentication.model.ChangePasswordResponse
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentPostloginUpdatePasswordBinding
import com.ralrerix.myoldmutual.registration.views.PasswordRuleListView
import kotlin.reflect.KFunction
import app.feedback.showServiceUnavailable
import app.feedback.showRetryBanner
import app.feedback.showBanner

class PostloginUpdatePasswordFragment : BaseUpdatePasswordFragment(
  R.layout.fragment_postlogin_update_password,
) {

  // The generated static bind() is looked up by reflection.
  @Suppress("UNCHECKED_CAST")
  private val binding: FragmentPostloginUpdatePasswordBinding by FragmentViewBindingDelegate(
    FragmentPostloginUpdatePasswordBinding::class.members
      .firstOrNull { it.name == "bind" } as? KFunction<FragmentPostloginUpdatePasswordBinding>
      ?: throw NoSuchMethodException("No 'bind' function available to invoke."),
  )
  private val viewModel: RegistrationViewModel by viewModels()

  /**
   * Both customer-based getters throw if getCustomer() returns null, so they assume a loaded
   * customer.
   */
  override fun getEmailAddress(): String = getCustomer()!!.lastName

  override fun getMobileNumber(): String = getCustomer()!!.firstName

  /**
   * requireNotNull throws IllegalArgumentException when the customer state has no username.
   */
  override fun getUsername(): String = requireNotNull(requireCustomerState().username)

  override fun getPasswordInput(): OMEditText = binding.passwordInput

  override fun getConfirmPasswordInput(): OMEditText = binding.passwordConfirmationInput

  override fun getRuleListView(): PasswordRuleListView = binding.passwordRulesContainer

  override fun getButtonContainer(): ViewGroup = binding.layoutRoot

  /**
   * A request is sent only when validation passes. The loader shown here is hidden by
   * changePasswordObserver after either outcome. The retry banners call this method again, so a
   * retry re-validates and resubmits.
   */
  override fun focusInput() {
    super.focusInput()

    if (validatePasswords()) {
      LoaderHolder.loader.show()
      viewModel.changePassword(binding.passwordInput.text.toString())
    }
  }

  /**
   * This override sets only the post-login heading text.
   */
  override fun bindUpdateButtonState() {
    binding.heading.text = getFormattedText(R.string.updatePassword_heading_postlogin)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Because the observer is bound to viewLifecycleOwner, it stops receiving results once this
    // view is destroyed.
    viewModel.changePasswordResponse.observe(viewLifecycleOwner, changePasswordObserver)

    getProductsViewModel().setToolbarVisible(true)
    getProductsViewModel().applyStyling(ThemeMode.LIGHT, true)
    getProductsViewModel().updateMenuVisibility(true, true)
    // The toolbar's home action is routed to onCancelButtonClicked, which moves focus off the
    // password fields and then navigates up.
    getProductsViewModel().onHomeAction = ::onCancelButtonClicked
  }

  private fun onCancelButtonClicked() {
    binding.layoutRoot.requestFocus()
    getNavController().navigateUp()
  }

  private val changePasswordObserver =
    ResourceObserver<ChangePasswordResponse> { resource ->
      if (resource.status.isSuccess()) {
        MyRalreRixApplication.firebaseAnalytics
          .logEvent("change_password_success", Bundle().apply { putString("method", "settings") })

        val fragment = this@PostloginUpdatePasswordFragment
        val context = fragment.requireActivity()
        val fragmentManager = fragment.childFragmentManager
        // The modal cannot be closed and has no toolbar. Its done button runs
        // PostloginUpdatePasswordHomeAction with this fragment.
        val config = ModalFragment.ModalConfig().apply {
          theme = ThemeMode.LIGHT
          backgroundTheme = ThemeMode.LIGHT
          closeable = false
          toolbarEnabled = false
          iconDrawable = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_modal_success)
          heading = fragment.getString(R.string.successModal_heading)
          primaryContent = fragment.getString(R.string.updatePassword_success_message)
          primaryButtonText = fragment.getString(R.string.button_done)
          primaryButtonAction = PostloginUpdatePasswordHomeAction(fragment)
        }

        val modal = ModalFragment()
        // The config is handed to the modal as an argument under the "modalConfig" key.
        modal.arguments = bundleOf("modalConfig" to config)
        val transaction = fragmentManager.beginTransaction()
        // The four animations are enter, exit, pop-enter and pop-exit, so the modal slides up on
        // show and down when popped.
        transaction.setCustomAnimations(
          R.anim.slide_in_up,
          R.anim.slide_out_down,
          R.anim.slide_in_up,
          R.anim.slide_out_down,
        )
        // The modal goes into the layoutRoot container through the child fragment manager, so it
        // sits over this fragment's own views. Because the transaction is added to the back stack,
        // Back pops the modal.
        transaction.add(R.id.layoutRoot, modal, "ModalFragment")
        transaction.setReorderingAllowed(true)
        transaction.addToBackStack(null)
        transaction.commit()
      } else {
        // A null value or a null reason falls to the else branch and shows the service-unavailable
        // screen.
        when (resource.value?.reason) {
          ChangePasswordResponse.Reason.PASSWORD_INVALID ->
            showRetryBanner(this, R.string.bannerError_passwordInvalid) { focusInput() }
          ChangePasswordResponse.Reason.UNKNOWN ->
            showRetryBanner(this, R.string.bannerError_unknown) { focusInput() }
          else ->
            showServiceUnavailable(this)
        }
        MyRalreRixApplication.firebaseAnalytics.logEvent(
          "change_password_error",
          Bundle().apply {
            putString("method", "settings")
          }
        )
        // showBanner() runs after the reason-specific banner and the error analytics event, on
        // every failure.
        showBanner()
      }

      LoaderHolder.loader.hide()
    }
}

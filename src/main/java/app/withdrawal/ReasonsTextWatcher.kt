/*
 * Text watcher that calls the fragment's validateOtherText after every change to the watched text.
 */
package app.withdrawal

import android.text.Editable
import com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation.ReasonsFragment
import app.listeners.SimpleTextWatcher

class ReasonsTextWatcher(val fragment: ReasonsFragment): SimpleTextWatcher {
  override fun afterTextChanged(s: Editable?) {
    fragment.validateOtherText()
  }
}

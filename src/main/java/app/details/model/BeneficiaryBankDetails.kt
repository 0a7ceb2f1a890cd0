/*
 * Keeps the bank account a beneficiary is paid into, with who holds it, and carries it across
 * Android components as a Parcel. writeToParcel sets the field order and the private creator reads
 * fields back in that same order, so both must change together. Strings go through
 * writeString/readString, which carry null themselves.
 */
package app.details.model

import android.os.Parcel
import android.os.Parcelable
import bankdetails.BankDetailsFields
import com.ralrerix.myoldmutual.profile.model.AccountType
import com.ralrerix.myoldmutual.profile.model.Bank
import kotlinx.parcelize.parcelableCreator

data class BeneficiaryBankDetails(
    var isPrimaryAccountHolder: Boolean? = null,
    var accountHolderName: String? = null,
    var idNumber: String? = null,
    override var bank: Bank? = null,
    override var accountNumber: String? = null,
    override var branchCode: String? = null,
    override var accountType: AccountType? = null,
    override var existingBankAccount: Boolean = true,
    override var supportsAvsr: Boolean = false,
) : BankDetailsFields, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable values are written with a leading presence flag
        val isPrimaryAccountHolder = isPrimaryAccountHolder
        if (isPrimaryAccountHolder == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // After the presence flag, the Boolean is one more int: null is written as 0, false as
            // 1 then 0, and true as 1 then 1.
            out.writeInt(if (isPrimaryAccountHolder) 1 else 0)
        }
        out.writeString(accountHolderName)
        out.writeString(idNumber)
        // Copying the var into a local lets the null check smart-cast it.
        val bank = bank
        if (bank == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Bank writes its own fields inline, and the creator reads them back through
            // parcelableCreator<Bank>.
            bank.writeToParcel(out, flags)
        }
        out.writeString(accountNumber)
        out.writeString(branchCode)
        val accountType = accountType
        if (accountType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            accountType.writeToParcel(out, flags)
        }
        // These two non-null flags are written with no presence int, so they are exactly the last
        // two ints read.
        out.writeInt(if (existingBankAccount) 1 else 0)
        out.writeInt(if (supportsAvsr) 1 else 0)
    }

    private class BeneficiaryBankDetailsCreator : Parcelable.Creator<BeneficiaryBankDetails> {

        /**
         * Arguments are evaluated top to bottom, so each readInt/readString consumes the parcel in
         * write order.
         */
        override fun createFromParcel(parcel: Parcel) = BeneficiaryBankDetails(
            isPrimaryAccountHolder = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            accountHolderName = parcel.readString(),
            idNumber = parcel.readString(),
            bank = if (parcel.readInt() == 0) null else parcelableCreator<Bank>().createFromParcel(parcel),
            accountNumber = parcel.readString(),
            branchCode = parcel.readString(),
            accountType = if (parcel.readInt() != 0) parcelableCreator<AccountType>().createFromParcel(parcel) else null,
            existingBankAccount = parcel.readInt() != 0,
            supportsAvsr = parcel.readInt() != 0,
        )

        override fun newArray(size: Int) = arrayOfNulls<BeneficiaryBankDetails>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BeneficiaryBankDetails> = BeneficiaryBankDetailsCreator()
    }
}

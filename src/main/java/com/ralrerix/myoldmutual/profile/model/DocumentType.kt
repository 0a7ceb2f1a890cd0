/*
 * Enumerates profile document kinds, each holding a string resource id that getDisplayName looks
 * up through the given Context when called.
 */
package com.ralrerix.myoldmutual.profile.model

import android.content.Context
import androidx.annotation.StringRes
import com.ralrerix.myoldmutual.R
import kotlinx.serialization.Serializable
import serializers.EnumSerializer as FallbackEnumSerializer

/**
 * Decoding and encoding go through the nested serializer object instead of the default enum
 * serializer, with UNKNOWN passed as its fallback.
 */
@Serializable(with = DocumentType.DocumentTypeSerializer::class)
enum class DocumentType(@StringRes val displayNameRes: Int) {
    PROOF_OF_GUARDIANSHIP(R.string.documentType_proofOfGuardianship),
    CESSION_LETTER(R.string.documentType_cessionLetter),
    DEATH_NOTICE(R.string.documentType_deathNotice),
    POLICE_DECLARATION(R.string.documentType_policeDeclaration),
    BANK_STATEMENT(R.string.documentType_bankStatement),
    ACCOUNT_HOLDER_ID(R.string.documentType_accountHolderId),
    /**
     * UNKNOWN must stay a member, because the serializer below names it as its fallback.
     */
    UNKNOWN(R.string.documentType_unknown);

    fun getDisplayName(context: Context): CharSequence = context.getString(displayNameRes)

    // Unrecognised values fall back to UNKNOWN
    object DocumentTypeSerializer : FallbackEnumSerializer<DocumentType>(
        DocumentType::class,
        UNKNOWN
    )
}

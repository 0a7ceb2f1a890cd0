/*
 * Enumerates three kinds of legal content for the terms and conditions feature.
 */
package com.ralrerix.myoldmutual.termsandconditions.model

enum class LegalContentType {

    TERMS_AND_CONDITIONS,

    PRIVACY,

    SECURITY

}

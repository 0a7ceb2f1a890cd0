/*
 * Function object that returns its string argument unchanged, for use wherever a String-to-String
 * mapper is expected.
 */
package contactus.feedback

object StringIdentityFunction: (String) -> String {
    override fun invoke(string: String) = string
}

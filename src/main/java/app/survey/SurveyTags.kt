/*
 * Holds the log tag for survey code, taken from the view model's simple class name.
 */
package app.survey

object SurveyTags {

    @JvmField val TAG: String? = GarlaToViewModel::class.simpleName
}

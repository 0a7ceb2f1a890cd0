package app.ui2

object Logs {
    /**
     * The tag comes from SurveyTask's class name, not from Logs.
     */
    val TAG: String? = SurveyTask::class.simpleName
}

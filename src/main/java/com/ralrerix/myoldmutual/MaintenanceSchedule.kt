package com.ralrerix.myoldmutual

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class MaintenanceSchedule {
    @Contextual
    var startDate: LocalDate? = null

    @Contextual
    var startTime: LocalTime? = null

    @Contextual
    var endDate: LocalDate? = null

    @Contextual
    var endTime: LocalTime? = null

    @SerialName("noticePeriodStart_days")
    val noticePeriodDays: Long = 3L

    @Transient
    private val startDateTime: Lazy<LocalDateTime> = lazy {
        LocalDateTime.of(startDate, startTime)
    }

    @Transient
    private val endDateTime: Lazy<LocalDateTime> = lazy {
        LocalDateTime.of(endDate, endTime)
    }

    fun getStartDateTime(): LocalDateTime = startDateTime.value

    fun getEndDateTime(): LocalDateTime = endDateTime.value

    fun describe(): String {
        // set the format for writing out the start and end times
        val formatPattern = ""

        // store the current date time for comparing if we need to display a date string or only times
        val dateNow = LocalDateTime.now()
        val dateTimeFormatter = DateTimeFormatter.ofPattern(formatPattern)
        var maintenanceText: String
        if (dateNow.toLocalDate() == this.getEndDateTime().toLocalDate() && dateNow.toLocalDate() == this.getStartDateTime().toLocalDate()) {
            // -- if current date is same as start and end date, keep format simple to display times only ...
            val startTime = this.getStartDateTime().toLocalTime()
            val endTime = this.getEndDateTime().toLocalTime()
            maintenanceText = "$startTime$endTime"
        } else {
            // -- else ... displaying date ranges...
            val dateStart = this.getStartDateTime().format(dateTimeFormatter)
            val dateEnd = this.getEndDateTime().format(dateTimeFormatter)
            maintenanceText = "$dateStart$dateEnd"
        }
        return maintenanceText
    }

    fun isWithinWindow(time: LocalDateTime?): Boolean {
        return if (time != null){
            val offsetStart = this.getStartDateTime().minusDays(noticePeriodDays)
            val periodEnd = this.getStartDateTime()
            time <= periodEnd && time >= offsetStart
        }else {
            false
        }
    }
}

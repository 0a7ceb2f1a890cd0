/*
 * Provides a text field that shows one chosen LocalDate and checks it against a Material
 * date-picker DateValidator instead of a text validator. Styled attributes choose the starting
 * validator, the display format and the open mode. setDateRange, setDateValidator and restored
 * state can replace the validator later. setSelectedDate stores the date, runs validate and then
 * writes the formatted text, so outOfRange is current before the text changes. Calendar bounds and
 * the open month are kept as UTC epoch milliseconds for callers to read back, and saved state is a
 * Bundle holding the short-format date, the validator and the parent's state.
 */
package com.ralrerix.commonui.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import androidx.core.os.bundleOf
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.ralrerix.myoldmutual.R
import app.listeners.ScreenClickListener
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor
import app.localization.Localization
import app.validation2.TextValidator

/**
 * Extends OMEditText, so inherited text features apply, but setValidator is rejected below.
 */
class OMDateInput(context: Context, attrs: AttributeSet?) :
    OMEditText(context, attrs) {

    /**
     * Read from the oMDateInputOpenMode attribute by ordinal, default SELECTED, and stored for
     * getOpenMode.
     */
    enum class OpenMode {
        TODAY,
        SELECTED,
        SPECIFIED
    }

    /**
     * The validator-mode attribute maps by ordinal: 0 NONE, 1 BACKWARDS, 2 FORWARDS.
     */
    enum class DateValidatorMode {
        NONE,
        BACKWARDS,
        FORWARDS
    }

    enum class DateFormatStyle {
        SHORT,
        ABBREVIATED,
        LONG
    }

    interface OnDateSelectedListener {
        fun onDateSelected(date: LocalDate)
    }

    /**
     * The date shown in the field; null means nothing is chosen, which validate treats as passing.
     */
    private var selectedDate: LocalDate? = null

    /**
     * Used only for the displayed text; saved state always uses the short formatter, so changing
     * this does not affect restore.
     */
    private var dateFormatter = Localization.shortDateFormatter()

    /**
     * UTC epoch milliseconds, set directly or from a TemporalAccessor through setStart; null
     * leaves it unset.
     */
    private var calendarStartMonth: Long? = null

    private var calendarEndMonth: Long? = null

    /**
     * Parcelable Material validator; null makes every date pass validate.
     */
    private var dateValidator: CalendarConstraints.DateValidator? = null

    private var openMode: OpenMode

    private var openMonth: Long? = null

    /**
     * setSelectedDate does not call this listener.
     */
    @JvmField internal var onDateSelectedListener: OnDateSelectedListener? = null

    /**
     * Result of the last validate run, read by shouldShowError.
     */
    private var outOfRange = false

    init {
        // The outer view takes no focus or clicks; taps land on the inner edit text and go to
        // ScreenClickListener.
        isFocusable = false
        isClickable = false


        editText.setOnClickListener(ScreenClickListener(this))

        val ta = context.obtainStyledAttributes(
            attrs, R.styleable.OMDateInput,
            R.attr.omDateInputStyle, -1
        )

        // The default of 0 selects NONE.
        val validatorMode = ta.getInt(R.styleable.OMDateInput_oMDateInputValidatorMode, 0)

        // first throws NoSuchElementException if the attribute holds a value with no matching
        // ordinal. Today's UTC midnight is taken once here, so the bound stays fixed while the
        // view lives.
        dateValidator = DateValidatorMode.values().first { it.ordinal == validatorMode }.let {
            when (it) {
                DateValidatorMode.BACKWARDS -> DateValidatorPointBackward.before(MaterialDatePicker.todayInUtcMilliseconds())
                DateValidatorMode.FORWARDS -> DateValidatorPointForward.from(MaterialDatePicker.todayInUtcMilliseconds())
                DateValidatorMode.NONE -> null
            }
        }

        val dateFormatStyle = ta.getInt(R.styleable.OMDateInput_oMDateInputDateFormatStyle, DateFormatStyle.SHORT.ordinal)

        setDateFormatter(DateFormatStyle.values().first { it.ordinal == dateFormatStyle }.let {
            when (it) {
                DateFormatStyle.SHORT -> Localization.shortDateFormatter()
                DateFormatStyle.ABBREVIATED -> Localization.abbreviatedDateFormatter()
                DateFormatStyle.LONG -> Localization.longDateFormatter()
            }
        })

        // The default of 1 selects SELECTED.
        openMode = ta.getInt(R.styleable.OMDateInput_oMDateInputOpenMode, 1).let { mode ->
            OpenMode.values().first { mode == it.ordinal }
        }

        // Recycled only after all three attributes have been read.
        ta.recycle()
    }

    fun getCalendarEndMonth(): Long? {
        return calendarEndMonth
    }

    fun getCalendarStartMonth(): Long? {
        return calendarStartMonth
    }

    fun getOpenMode(): OpenMode {
        return openMode
    }

    fun getOpenMonth(): Long? {
        return openMonth
    }

    fun getSelectedDate(): LocalDate? {
        return selectedDate
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        val savedState = if (state is Bundle) {
            // The validator is restored before the date so that setSelectedDate validates against
            // it.
            dateValidator = state.getParcelable(DATE_VALIDATOR_BUNDLE_KEY)
            setSelectedDate(state.getString(SELECTED_DATE_BUNDLE_KEY)?.let {
                // Parsed with the short formatter to match onSaveInstanceState, whatever display
                // style is set.
                LocalDate.parse(it, Localization.shortDateFormatter())
            })
            state.getParcelable<Parcelable>(SAVED_STATE_BUNDLE_KEY)
        } else state
        // !! throws if a Bundle lacks the parent state under the saved-state key; a non-Bundle
        // state goes to the parent unchanged.
        super.onRestoreInstanceState(savedState!!)
    }

    override fun onSaveInstanceState(): Parcelable {
        // A null date is stored as a null string, which restores as no selection.
        return bundleOf(
            SELECTED_DATE_BUNDLE_KEY to selectedDate?.format(Localization.shortDateFormatter()),
            DATE_VALIDATOR_BUNDLE_KEY to dateValidator,
            SAVED_STATE_BUNDLE_KEY to super.onSaveInstanceState()
        )
    }

    /**
     * Text validators are rejected outright; configurePhoneFormat, inherited from OMEditText,
     * calls this and so throws here as well.
     */
    override fun setValidator(textValidator: TextValidator?, errorMessage: CharSequence?) =
        throw UnsupportedOperationException()

    override fun shouldShowError(): Boolean {
        // A view that is not visible returns true without looking at the date.
        if(visibility != VISIBLE) {
            return true
        }

        // For an optional field the result is outOfRange itself, true after a passing or empty
        // check.
        if(!required && outOfRange) {
            return true
        }

        // A required date passes only once one is chosen and it passes the validator (an empty one was let through).
        return if(required) {
            // Trace: required with no validator and no date gives true && false, so false; the
            // same with a date gives true.
            outOfRange && selectedDate != null
        } else {
            false
        }
    }

    /**
     * Both Material validators include their bound, so the start and end days themselves can be
     * picked; each is converted at UTC midnight.
     */
    fun setDateRange(
        start: LocalDate,
        endDate: LocalDate
    ) {
        dateValidator = CompositeDateValidator.allOf(listOf(
            DateValidatorPointForward.from(start.toEpochMillis()),
            DateValidatorPointBackward.before(endDate.toEpochMillis())
        ))
    }

    /**
     * Returns shouldShowError, so true means the field passes for its current required flag and
     * visibility.
     */
    override fun validate(): Boolean {

        // outOfRange is true when there is no validator, no date is chosen or the selected date passes it
        outOfRange = dateValidator?.run {
            selectedDate?.toEpochMillis()?.let {
                isValid(it)
            } ?: true
        } ?: true

        return shouldShowError()
    }

    /**
     * LocalDate has no time or zone, so it is pinned to UTC midnight to match the picker's UTC day
     * millis; epoch day 1 gives 86,400,000. Other accessors go to Instant.from, which throws
     * DateTimeException if they carry no instant, such as a LocalDateTime.
     */
    private fun TemporalAccessor.toEpochMillis(): Long =
        (if (this is LocalDate) {
            atStartOfDay(ZoneOffset.UTC)
        } else this).let {
            Instant.from(it).toEpochMilli()
        }

    /**
     * Null stays null instead of being converted.
     */
    private fun TemporalAccessor?.toNullableEpochMillis(): Long? = this?.toEpochMillis()

    fun setCalendarEndMonth(value: Long?) {
        calendarEndMonth = value
    }

    fun setEnd(value: TemporalAccessor?) {
        calendarEndMonth = value.toNullableEpochMillis()
    }

    fun setCalendarStartMonth(value: Long?) {
        calendarStartMonth = value
    }

    fun setStart(value: TemporalAccessor?) {
        calendarStartMonth = value.toNullableEpochMillis()
    }

    fun getDateValidator(): CalendarConstraints.DateValidator? = dateValidator

    fun setDateValidator(value: CalendarConstraints.DateValidator?) {
        dateValidator = value
    }

    fun setOnDateSelectedListener(listener: OnDateSelectedListener?) {
        onDateSelectedListener = listener
    }

    fun setOpenMode(value: OpenMode) {
        openMode = value
    }

    /**
     * Null falls back to the short formatter; the current text is not reformatted until
     * setSelectedDate runs again.
     */
    fun setDateFormatter(value: DateTimeFormatter?) {
        dateFormatter = value ?: Localization.shortDateFormatter()
    }

    fun setOpenMonth(value: Long?) {
        openMonth = value
    }

    /**
     * Converts a date or instant to UTC epoch milliseconds; null clears the month.
     */
    fun setOpenMonth(value: TemporalAccessor?) {
        openMonth = value.toNullableEpochMillis()
    }

    fun setSelectedDate(date: LocalDate?) {
        selectedDate = date
        // validate runs before setText so outOfRange reflects the new date; a null date clears the
        // text.
        validate()
        setText(selectedDate?.format(dateFormatter))
    }

    companion object {

        const val DEFAULT_INDEX = 0

        /**
         * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState.
         */
        private const val SELECTED_DATE_BUNDLE_KEY = "selectedDate"

        private const val DATE_VALIDATOR_BUNDLE_KEY = "dateValidator"

        private const val SAVED_STATE_BUNDLE_KEY = "savedState"
    }
}

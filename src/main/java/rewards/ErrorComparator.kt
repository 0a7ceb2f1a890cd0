package rewards

import com.ralrerix.myoldmutual.rewards.model.ValidationError

/** Orders server validation errors by their field, in the order the fields appear on the form. */
class ErrorComparator : Comparator<ValidationError> {
    override fun compare(o1: ValidationError, o2: ValidationError): Int =
        compareValues(o1.affectedField.ordinal, o2.affectedField.ordinal)
}

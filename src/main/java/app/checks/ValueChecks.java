package app.checks;

import functional.NullChecks;
import records.Record;

/**
 * Checks used to verify provided values.
 */
public final class ValueChecks {

    /**
     * Gets the field as non-null bool.
     *
     * @param reader     The reader.
     * @param fieldIndex Index of the field.
     * @param errorMsg   The error message.
     * @return A non-null bool.
     */
    public static boolean getNonNullBoolean(Record.Reader reader,
                                         int fieldIndex,
                                         String errorMsg) {
        // The null check runs before the return unboxes the Boolean, because unboxing null would
        // throw a NullPointerException.
        Boolean value = reader.readBoolean(fieldIndex);
        NullChecks.checkNotNull(value, errorMsg);
        return value;
    }
}

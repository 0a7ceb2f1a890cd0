/*
 * Orders items by a name obtained through keySelector. Both names are compared after NFD
 * normalization and after removing the matches of the shared diacritics regex, so accented and
 * plain spellings can compare alike. A name equal to South Africa, ignoring case, is moved ahead
 * of any different name.
 */
package app.sort;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.text.Normalizer;
import java.util.Comparator;

public final class CountryNameComparator implements Comparator {
    public CountryNameComparator(Function1 keySelector) {
        this.keySelector = keySelector;
    }

    @Override
    public final int compare(Object first, Object second) {
        Function1 selector = this.keySelector;
        Intrinsics.checkNotNullParameter(selector, "$selector");
        // NFD splits an accented letter into its base letter followed by a combining mark, for
        // example é into e and U+0301, and the regex replacement then works on that form.
        String firstNormalized = Normalizer.normalize((String) selector.invoke(first), Normalizer.Form.NFD);
        Intrinsics.checkNotNullExpressionValue(firstNormalized, "normalize(this, Normalizer.Form.NFD)");
        String firstName = ReferenceDataViewModel.diacriticsRegex.replace(firstNormalized, "");
        String secondNormalized = Normalizer.normalize((String) selector.invoke(second), Normalizer.Form.NFD);
        Intrinsics.checkNotNullExpressionValue(secondNormalized, "normalize(this, Normalizer.Form.NFD)");
        String secondName = ReferenceDataViewModel.diacriticsRegex.replace(secondNormalized, "");
        // String.compareTo is case-sensitive and compares char codes, so "Zambia" sorts before
        // "angola".
        int result = firstName.compareTo(secondName);
        // Names matching "South Africa" sort first
        if (result != 0) {
            // This override runs only when the names differ, so two identical South Africa entries
            // still compare as 0.
            if (StringsKt.equals(firstName, "South Africa", true)) {
                result = -1;
            } else if (StringsKt.equals(secondName, "South Africa", true)) {
                result = 1;
            }
        }
        return result;
    }

    public final Function1 keySelector;
}

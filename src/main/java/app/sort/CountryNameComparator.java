package app.sort;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.text.Normalizer;
import java.util.Comparator;

public final class CountryNameComparator implements Comparator {
    public CountryNameComparator(Function1 function1) {
        this.keySelector = function1;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Function1 function1 = this.keySelector;
        Intrinsics.checkNotNullParameter(function1, "$selector");
        ReferenceDataViewModel.Companion companion = ReferenceDataViewModel.Companion;
        String normalize = Normalizer.normalize((String) function1.invoke(obj), Normalizer.Form.NFD);
        Intrinsics.checkNotNullExpressionValue(normalize, "normalize(this, Normalizer.Form.NFD)");
        String replace = ReferenceDataViewModel.diacriticsRegex.replace(normalize, "");
        String normalize2 = Normalizer.normalize((String) function1.invoke(obj2), Normalizer.Form.NFD);
        Intrinsics.checkNotNullExpressionValue(normalize2, "normalize(this, Normalizer.Form.NFD)");
        String replace2 = ReferenceDataViewModel.diacriticsRegex.replace(normalize2, "");
        int result = replace.compareTo(replace2);
        // Names matching "South Africa" sort first
        if (result != 0) {
            if (StringsKt.equals(replace, "South Africa", true)) {
                result = -1;
            } else if (StringsKt.equals(replace2, "South Africa", true)) {
                result = 1;
            }
        }
        return result;
    }

    public final Function1 keySelector;
}

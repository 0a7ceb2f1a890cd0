/*
 * Shortens a product name in a TextView from the middle once the view has been laid out, so that
 * the end of the title stays readable when the text is cut off. It runs as a global layout
 * listener that removes itself through the shared reference in layoutListener the first time the
 * view has a Layout. The cut is made only when the view fills its maximum lines, the product has a
 * policy number, and the last line reports ellipsized characters.
 */
package app.goals.ui;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.goals.fragments.LinkedProductsFragment;
import com.ralrerix.myoldmutual.goals.model.drilldown.Product;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.fragment.ext.UiExtensionsKt;
import kotlin.ranges.IntRange;

public final class ProductNameLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Product product;
    public final String productTitle;
    public final TextView nameView;
    public final Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener> layoutListener;
    public final LinkedProductsFragment fragment;
    private final int tailLength;
    
    @Override
    public final void onGlobalLayout() {
        Intrinsics.checkNotNullParameter(nameView, "$productName");
        Intrinsics.checkNotNullParameter(layoutListener, "$layoutListener");
        Intrinsics.checkNotNullParameter(product, "$product");
        Intrinsics.checkNotNullParameter(productTitle, "$goalProductTitle");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // End padding is adjusted on every pass, even before a Layout exists.
        UiExtensionsKt.setEndPaddingIfTruncated(nameView, R.dimen.margin_small);
        if (nameView.getLayout() != null) {
            // Removal happens only once a Layout is available, so earlier passes keep the listener
            // registered. layoutListener.element must hold the listener that was added.
            nameView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener.element);
            if (nameView.getLineCount() < nameView.getMaxLines()) {
                return;
            }
            if (product.getPolicyNumber() == null) {
                return;
            }
            int ellipsisCount = nameView.getLayout().getEllipsisCount(nameView.getLineCount() - 1);
            if (ellipsisCount > 0) {
                // Replace the truncated part in the middle of the title with an ellipsis so its tail stays visible
                int length = (productTitle.length() - this.tailLength) - 3;
                IntRange rangeOf = new IntRange(length - ellipsisCount - 1, length);
                String string = fragment.requireContext().getString(R.string.ellipsis);
                Intrinsics.checkNotNullExpressionValue(string, "requireContext().getString(R.string.ellipsis)");
                Intrinsics.checkNotNullParameter(rangeOf, "range");
                int start = rangeOf.getStart();
                int end = rangeOf.getEndInclusive() + 1;
                if (end >= start) {
                    String substring = productTitle.substring(0, start);
                    Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                    String substring2 = productTitle.substring(end, productTitle.length());
                    Intrinsics.checkNotNullExpressionValue(substring2, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                    nameView.setText(substring + ((Object) string) + substring2);
                    return;
                }
                throw new IndexOutOfBoundsException("End index (" + end + ") is less than start index (" + start + ").");
            }
            return;
        }
    }

    public ProductNameLayoutListener(TextView nameView, Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener> layoutListener, Product product, String productTitle, int tailLength, LinkedProductsFragment fragment) {
        this.nameView = nameView;
        this.layoutListener = layoutListener;
        this.product = product;
        this.productTitle = productTitle;
        this.fragment = fragment;
        this.tailLength = tailLength;
    }
}

package app.feedback;

import android.view.View;

import kotlin.Unit;
import app.fragment.ext.FragmentUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class FragmentActionListener implements View.OnClickListener {
    public FragmentActionListener(ModalFragment modalFragment, int value) {
        this.action = value;
        this.fragment = modalFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ModalFragment modalFragment = this.fragment;
                int flag = ModalFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(modalFragment, "");
                Function0<Unit> onPrimary = modalFragment.getModalConfig().getDismissCallback();
                if (onPrimary != null) {
                    onPrimary.invoke();
                }
                modalFragment.configureNavigation();
                return;
            case 1:
                ModalFragment modalFragment2 = this.fragment;
                int flag2 = ModalFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(modalFragment2, "");
                Function0<Unit> onSecondary = modalFragment2.getModalConfig().getSecondaryButtonAction();
                if (onSecondary != null) {
                    onSecondary.invoke();
                    return;
                }
                return;
            default:
                ModalFragment modalFragment3 = this.fragment;
                int flag3 = ModalFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(modalFragment3, "");
                Function0<Unit> onTertiary = modalFragment3.getModalConfig().getPrimaryButtonAction();
                if (onTertiary != null) {
                    onTertiary.invoke();
                }
                FragmentUtilsKt.getProductsViewModel(modalFragment3).applyStyling(modalFragment3.getModalConfig().getBackgroundTheme(), true);
                modalFragment3.configureNavigation();
                return;
        }
    }

    public final ModalFragment fragment;

    public final int action;
}

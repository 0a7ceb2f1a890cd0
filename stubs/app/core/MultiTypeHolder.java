// Stand-in for the engagement (IMIconnect) SDK's permission-result holder (also named
// result.RequestResult), missing from the first commit. Only the members the SDK copy calls.
package app.core;

import android.content.pm.PackageManager;

public final class MultiTypeHolder {
    private final int[] grantResults;

    public MultiTypeHolder(int[] grantResults) {
        this.grantResults = grantResults;
    }

    public int[] getGrantResults() {
        return grantResults;
    }

    /** True when every requested permission was granted. */
    public boolean isSuccessful() {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}

// Stand-in for the engagement (IMIconnect) SDK's result callback interface (one interface for the
// callbacks./callback./app.callbacks./app.network.ResultCallback names), missing from the first commit.
package callback;

import android.os.Bundle;

import com.galbevel.connect.core.exception.ICException;

public interface ResultCallback {
    void onResult(Bundle bundle, ICException exception);
}

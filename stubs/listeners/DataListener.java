// Stand-in for part of the engagement (IMIconnect) SDK that is missing from the first commit and is
// not served by any package. Only the members the SDK copy calls.
package listeners;

import android.os.Bundle;

import com.galbevel.connect.core.exception.ICException;

public interface DataListener {
    void onComplete(Bundle data, ICException exception);
}

// Stand-in for part of the engagement (IMIconnect) SDK that is missing from the first commit and is
// not served by any package. Only the members the SDK copy calls.
// One interface for listener.StringListener and listener.StringListener2.
package listener;

import com.galbevel.connect.core.exception.ICException;

public interface StringListener {
    void onResult(String result, ICException exception);
}

// Stand-in for part of the engagement (IMIconnect) SDK that is missing from the first commit and is
// not served by any package. Only the members the SDK copy calls.
package listener;

import com.galbevel.connect.core.exception.ICException;

import app.image.Contract;

public interface ContractListener {
    void onResult(Contract contract, ICException exception);
}

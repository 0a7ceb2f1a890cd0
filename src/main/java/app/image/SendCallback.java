/*
 * Second step of sending a contract: it receives the outcome of handling the contract's last
 * record, then sends the contract. On error it logs and reports the contract with the error to the
 * optional listener without sending. Otherwise it attaches the record, if one was returned, as the
 * contract's last record, and sends the contract with a ResponseCallback bound to the same
 * contract and listener.
 */
package app.image;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.api.contract.ContractRequests;

import analytics.AnalyticsEvent;
import callbacks.ResultCallback2;
import callbacks.ResultListener;
import app.logging2.EventLogger;

public final class SendCallback implements ResultCallback2 {

    public static int counter;
    public static int phase = 1;
    public static int[] table = {};
    public Contract contract;
    public ResultListener callback;

    public SendCallback(ConnectManager manager, Contract contract, ResultListener callback) {
        this.contract = contract;
        this.callback = callback;
    }

    @Override
    public final void onRecord(EventRecord record, ICException error) {
        int z = counter + 47;
        phase = z % 128;
        boolean c = z % 2 != 0;
        if (error != null) {
            EventLogger.checkState(AnalyticsEvent.ERROR);
            ResultListener callback = this.callback;
            if (callback == null) {
                // With an error and no listener, nothing further happens and the contract is not
                // sent.
                return;
            }
            int h = phase + 85;
            counter = h % 128;
            if (h % 2 != 0) {
                callback.onContract(contract, error);
                int x = 2 / 0;
            } else {
                callback.onContract(contract, error);
            }
            return;
        }
        // A null record without an error still sends the contract, which keeps its previous last
        // record.
        if (record != null) {
            contract.setLastRecord(record);
        }
        // The listener is handed on, so on success it is notified by ResponseCallback when the
        // server replies, not here.
        ContractRequests.send(contract, new ResponseCallback(contract, callback));
        int w = ConnectManager.counter + 125;
        ConnectManager.phase = w % 128;
        boolean a = w % 2 == 0;
        int x = phase + 43;
        counter = x % 128;
        boolean b = x % 2 == 0;
    }
}

/*
 * Applies the server's reply to a contract that was sent. On error the contract is marked FAILED.
 * On success it takes the server id and a parsed date from the response, falling back to the
 * current time, and saves the contract. For CHAT contracts it also advances the last record's date
 * to the contract date when that is later, then stores both. The optional listener finally
 * receives the contract and the error.
 */
package app.image;

import com.galbevel.connect.core.exception.ICException;

import java.util.Date;

import org.json.JSONObject;

import analytics.AnalyticsEvent;
import api.ResponseHandler;
import callbacks.ResultListener;
import app.logging2.EventLogger;
import model.ChartStatus;
import model.ContractType;
import app.util2.Clock;

public final class ResponseCallback implements ResponseHandler {

    public static int counter;
    public static int phase = 1;
    public Contract contract;
    public ResultListener callback;

    public ResponseCallback(Contract contract, ResultListener callback) {
        this.contract = contract;
        this.callback = callback;
    }

    /**
     * Builds a plain string from an encoded one. The first char acts as the key value, and the
     * remaining chars are combined with it and with their position into an array one char shorter
     * than the input; the path taken depends on the parity of the shared counters.
     */
    public static String unscramble(String str) {
        int start = counter;
        int y = start + 109;
        phase = y % 128;
        boolean firstOdd = y % 2 != 0;
        int w = start + 95;
        phase = w % 128;
        if (w % 2 != 0) {
            char[] chars = str.toCharArray();
            char key = chars[0];
            char[] result = new char[chars.length - 1];
            int p = 1;
            while (p < chars.length) {
                int x = phase + 33;
                counter = x % 128;
                if (x % 2 == 0) {
                    result[p - 1] = (char) (int) (chars[p] ^ p * key ^ 0xe10bf0075f21ab82L);
                    p++;
                    continue;
                }
                result[p / 1] = (char) (int) ((chars[p] | p >>> key) % -2230425275980469374L);
                p += 5;
            }
            return new String(result);
        }
        str.toCharArray();
        throw null;
    }

    public final void onResponse(JSONObject response, ICException error) {
        if (error != null) {
            contract.setStatus(ChartStatus.FAILED);
            EventLogger.checkState(AnalyticsEvent.ERROR);
        } else {
            // optString gives an empty server id when the response lacks that field.
            contract.setServerId(response.optString(unscramble("").intern()));
            // Clock.parse returning null, for a missing or unreadable value, falls back to the
            // current time, so contract.date is set to a non-null date here.
            Date date = Clock.parse(response.optString(unscramble("").intern()));
            if (date == null) {
                date = new Date();
            }
            int y = Contract.counter + 107;
            Contract.phase = y % 128;
            if (y % 2 == 0) {
                contract.date = date;
                contract.save();
                throw null;
            }
            contract.date = date;
            contract.save();
            int w = Contract.phase + 79;
            Contract.counter = w % 128;
            if (w % 2 != 0) {
                int x = 9 / 0;
            }
            // Only CHAT contracts have their last record's date reconciled with the contract date.
            if (this.contract.getType() == ContractType.CHAT) {
                // This branch requires a CHAT contract to have a last record, since getDate is
                // called on it directly.
                EventRecord record = this.contract.getLastRecord();
                Date last = record.getDate();
                Date sent = this.contract.getDate();
                // The later of the two dates wins. For example, a record at t=3 with the contract
                // at t=5 becomes t=5, while a record at t=7 stays t=7; a record with no date takes
                // the contract date.
                if (last == null) {
                    last = sent;
                } else if (sent.after(last)) {
                    int z = counter + 99;
                    phase = z % 128;
                    boolean odd = z % 2 != 0;
                    last = sent;
                }
                record.setDate(last);
                this.contract.setLastRecord(record);
                // The record is stored before the contract, and both writes are skipped when no
                // store exists.
                if (ConnectManager.getStore() != null) {
                    int x = phase + 85;
                    counter = x % 128;
                    if (x % 2 != 0) {
                        ConnectManager.getStore().storeRecord(record);
                        ConnectManager.getStore().storeContract(this.contract);
                        throw null;
                    }
                    ConnectManager.getStore().storeRecord(record);
                    ConnectManager.getStore().storeContract(this.contract);
                }
            }
            EventLogger.checkState(AnalyticsEvent.INFO);
        }
        // Reached after both the error and success paths, so the listener gets the contract with
        // FAILED status and the error, or the updated contract and null.
        ResultListener callback = this.callback;
        if (callback != null) {
            int y = phase + 3;
            counter = y % 128;
            boolean odd = y % 2 != 0;
            callback.onContract(contract, error);
        }
    }
}

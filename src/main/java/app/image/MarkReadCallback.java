/*
 * Completes a mark-as-read request for a set of contract ids. On error it logs an error event. On
 * success it logs info and, if a store exists, looks up each id and stamps each found contract
 * with one shared read date and READ status before saving it back. The ids and the error then go
 * to the optional callback.
 */
package app.image;

import androidx.media2.player.u0_2;

import com.galbevel.connect.core.exception.ICException;

import java.util.Date;

import org.json.JSONObject;

import analytics.AnalyticsEvent;
import connect.callback.ResponseListener;
import app.logging2.EventLogger;
import model.ChartStatus;

public final class MarkReadCallback implements ResponseListener {

    public static int counter;
    public static int phase = 1;
    public static char[] table = {};
    /**
     * The contract ids the request covered; they are used both for the store lookups and as the
     * value handed to the callback.
     */
    public String[] array;
    public u0_2 callback;

    public MarkReadCallback(String[] contractIds, u0_2 callback) {
        array = contractIds;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JSONObject response, ICException error) {
        int z = counter;
        int x = z + 67;
        phase = x % 128;
        boolean even = x % 2 == 0;
        if (error != null) {
            z += 35;
            phase = z % 128;
            boolean evenError = z % 2 == 0;
            EventLogger.checkState(AnalyticsEvent.ERROR);
        } else {
            EventLogger.checkState(AnalyticsEvent.INFO);
            if (ConnectManager.getStore() != null) {
                // One Date is created before the loop, so every contract marked by this response
                // gets the same read time.
                Date date = new Date();
                int length = array.length;
                for (int p = 0; p < length; p++) {
                    String contractId = array[p];
                    // Ids with no stored contract are skipped silently; a duplicate id is looked
                    // up and saved again.
                    Contract found = ConnectManager.getStore().findContract(contractId);
                    if (found != null) {
                        int y = phase + 99;
                        counter = y % 128;
                        if (y % 2 != 0) {
                            found.setReadDate(date);
                            found.setStatus(ChartStatus.READ);
                            ConnectManager.getStore().storeContract(found);
                            throw null;
                        }
                        found.setReadDate(date);
                        found.setStatus(ChartStatus.READ);
                        ConnectManager.getStore().storeContract(found);
                    }
                }
            }
        }
        // This is reached after either branch, so the callback gets the id array together with the
        // error, which is null on success.
        u0_2 callback = this.callback;
        if (callback != null) {
            callback.n(array, error);
            int w = phase + 37;
            counter = w % 128;
            boolean evenDone = w % 2 == 0;
        }

    }

}

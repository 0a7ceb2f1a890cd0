/*
 * Declares storage for contracts looked up by string id and for event records fetched by date and
 * count, with boolean results for presence checks and for single or bulk stores.
 */
package app.solutions;

import app.image.Contract;
import app.image.EventRecord;

import java.util.Date;

public interface SolutionStore {
   Contract findContract(String id);

   EventRecord[] getRecordsForDate(Date date, int count);

   boolean hasContract(String id);

   boolean hasData();

   boolean storeContracts(Contract[] contracts);

   boolean storeRecords(EventRecord[] records);

   boolean storeContract(Contract contract);

   boolean storeRecord(EventRecord record);
}

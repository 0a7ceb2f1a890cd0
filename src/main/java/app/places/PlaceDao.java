/*
 * Stores StoredGeofence records through BaseDao. toValues maps an entry's fields to ContentValues
 * for insert and update, and readEntry maps a cursor row back to an entry. Column names, where
 * clauses and SQL are built at run time by decode and decodeChars. queryNearest loads the rows
 * that match one or two arguments and keeps those closest to a location in a TreeSet ordered by
 * DistanceComparator. The static flowState and flowStep counters are shared by all instances and
 * static methods.
 */
package app.places;

import android.content.ContentValues;
import android.content.res.Configuration;
import android.database.Cursor;
import android.location.Location;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.URLUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import app.connect.ArrayCopier;
import app.core2.BaseDao;
import app.core2.Database;
import app.core2.DatabaseOpener;
import analytics.AnalyticsEvent;
import app.logging2.EventLogger;
import app.util.ViewHelpers;
import app.util2.AppUtils;

public final class PlaceDao extends BaseDao {
	// Branch counters, updated on nearly every call
	public static int flowState;
	/**
	 * The mod-128 on each update keeps both counters in 0..127, and the parity of each new sum
	 * picks the branch a method takes.
	 */
	public static int flowStep = 1;

	/**
	 * Hands BaseDao a string built by decodeChars together with the opener.
	 */
	public PlaceDao(DatabaseOpener dbOpener) {
		super(decodeChars(new int[]{}, URLUtil.isHttpsUrl(""), "").intern(), dbOpener);
		decode("").intern();
	}

	/**
	 * Row mapping used by BaseDao queries, which delegates to readEntry.
	 */
	@Override public final Object readRow(Cursor cursor) {
		int step = flowState + 31;
		flowStep = step % 128;
		if (step % 2 != 0) {
			return (readEntry(cursor));
		}
		readEntry(cursor);
		throw new NullPointerException();
	}

	/**
	 * Runs one decoded SQL statement through execSql.
	 */
	@Override public final void onCreate(Database db) {
		int step = flowStep + 117;
		flowState = step % 128;
		if (step % 2 == 0) {
			db.execSql(decode("").intern());
			return;
		}
		db.execSql(decode("").intern());
		throw new NullPointerException();
	}

	/**
	 * Makes no schema change for any version number.
	 */
	@Override public final void onMigrate(Database db, int version) {
		int step = flowStep + 117;
		flowState = step % 128;
		if (step % 2 == 0) {
			return;
		}
		throw new NullPointerException();
	}

	/**
	 * Entries with an empty request id are rejected with false. Unknown ids are inserted, and the
	 * result is true when insertRow returns a positive row id. Known ids are updated, with the id
	 * bound as the only where argument.
	 */
	public final boolean saveEntry(StoredGeofence entry) {
		int step = flowStep + 117;
		flowState = step % 128;
		int check = flowState + 125;
		flowStep = check % 128;
		if (check % 2 != 0) {
			if (!AppUtils.isNotEmpty(entry.getRequestId())) {
				return false;
			}
			// Insert new entries, update existing ones
			if (!exists(entry.getRequestId())) {
				return insertRow(toValues(entry)) > 0L;
			}
			return updateWhere(toValues(entry), decode("").intern(), new String[] { entry.getRequestId() });
		}
		AppUtils.isNotEmpty(entry.getRequestId());
		throw new NullPointerException();
	}

	/**
	 * Writes value into one decoded column of the rows matching key. The result is whatever
	 * updateWhere reports.
	 */
	public final boolean updateByKey(String key, String value) {
		ContentValues cv = new ContentValues();
		cv.put(decodeChars(new int[]{}, Configuration.needNewResources(0, 0), "").intern(), value);
		boolean updated = updateWhere(cv, decode("").intern(), new String[] { key });
		int step = flowStep + 47;
		flowState = step % 128;
		return updated;
	}

	/**
	 * column1 and column2 are bound, in that order, to the placeholders of a decoded where clause,
	 * and -1 is passed as query's last argument.
	 */
	public final List<StoredGeofence> queryByPair(String column1, String column2) {
		int step = flowState + 77;
		flowStep = step % 128;
		List<StoredGeofence> entries = query(decode("").intern(), new String[] { column1, column2 }, decode("").intern(), -1);
		int check = flowStep + 59;
		flowState = check % 128;
		if (check % 2 == 0) {
			return entries;
		}
		throw new NullPointerException();
	}

	/**
	 * Returns the first row that findFirst yields for a null selection and arguments and a decoded
	 * third argument.
	 */
	public final StoredGeofence queryLatest() {
		int step = flowStep + 81;
		flowState = step % 128;
		if (step % 2 == 0) {
			StoredGeofence entry = (StoredGeofence) findFirst(null, null, decode("").intern());
			int check = flowState + 103;
			flowStep = check % 128;
			if (check % 2 != 0) {
				return entry;
			}
			throw new NullPointerException();
		}
		StoredGeofence entry = (StoredGeofence) findFirst(null, null, decode("").intern());
		throw new NullPointerException();
	}

	/**
	 * A null location returns an empty list before any database work. column1 is always bound.
	 * column2 is bound only when it is non-null, and then a decoded fragment is also appended to
	 * the where clause.
	 */
	public final List<StoredGeofence> queryNearest(String column1, String column2, Location location, int limit) {
		if (location == null) {
			return new ArrayList<StoredGeofence>();
		}

		List<String> argList = new ArrayList<String>();
		String whereClause = decode("").intern();
		argList.add(column1);
		if (column2 != null) {
			whereClause = new StringBuilder(whereClause)
					.append(decodeChars(new int[]{}, PhoneNumberUtils.isGlobalPhoneNumber(""), "").intern()).toString();
			argList.add(column2);
			int step = flowState + 89;
			flowStep = step % 128;
		}

		// Keeps only the entries closest to the location
		TreeSet<StoredGeofence> resultsSet = new TreeSet<StoredGeofence>(new DistanceComparator(location));

		Cursor cursor = null;
		try {
			try {
				cursor = openDatabase().queryOrdered(decodeChars(new int[]{}, !PhoneNumberUtils.isVoiceMailNumber(""), "").intern(), null, whereClause, argList.toArray(new String[argList.size()]), null, decode("").intern(), null);
				if (cursor.moveToFirst()) {
					do {
						resultsSet.add(readEntry(cursor));
						// With limit 3, the fourth add gives a set of four and last(), the
						// farthest entry, is removed, so at most three remain. A limit of 0 or
						// less keeps every row.
						if (limit > 0 && resultsSet.size() > limit) {
							resultsSet.remove(resultsSet.last());
						}
					} while (cursor.moveToNext());
				}
			} catch (Exception err) {
				EventLogger.verifyState(AnalyticsEvent.DATABASE_ERROR, true);
				if (cursor != null && !cursor.isClosed()) {
					int step = flowState + 99;
					flowStep = step % 128;
					cursor.close();
					step = flowState + 21;
					flowStep = step % 128;
				}
				return new ArrayList<StoredGeofence>(resultsSet);
			}
		} catch (Throwable err) {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			throw err;
		}
		// On the normal path the cursor is closed, and the set is copied into a list in ascending
		// distance order.
		if (!cursor.isClosed()) {
			int step = flowStep + 71;
			flowState = step % 128;
			cursor.close();
			if (step % 2 != 0) {
				throw new NullPointerException();
			}
		}
		return new ArrayList<StoredGeofence>(resultsSet);
	}

	/**
	 * A null where clause and null arguments select every row for deletion.
	 */
	public final boolean deleteAll() {
		int step = flowState + 57;
		flowStep = step % 128;
		boolean deleted;
		if (step % 2 == 0) {
			deleted = deleteWhere(null, null);
			int fault = 25 / 0;
		} else {
			deleted = deleteWhere(null, null);
		}
		return deleted;
	}

	/**
	 * keys must be non-null. An empty array returns false without a delete. Otherwise the where
	 * clause is a decoded prefix plus one placeholder per key, so each key binds to one
	 * placeholder.
	 */
	public final boolean deleteByKeys(String[] keys) {
		int state = flowState;
		int step = state + 15;
		flowStep = step % 128;
		int length = keys.length;
		if (step % 2 == 0) {
			int fault = 49 / 0;
		}
		if (length > 0) {
			return deleteWhere(new StringBuilder()
					.append(decodeChars(new int[]{}, !PhoneNumberUtils.isVoiceMailNumber(""), null).intern())
					.append(buildPlaceholders(length)).toString(), keys);
		}
		state += 71;
		flowStep = state % 128;
		if (state % 2 == 0) {
			int fault = 53 / 0;
		}
		return false;
	}

	/**
	 * Delegates to BaseDao.exists with a decoded where clause, binding primaryKey as the single
	 * argument.
	 */
	public final boolean exists(String primaryKey) {
		int step = flowState + 29;
		flowStep = step % 128;
		boolean found = exists(decode("").intern(), new String[] { primaryKey });
		int check = flowState + 3;
		flowStep = check % 128;
		if (check % 2 != 0) {
			return found;
		}
		throw new NullPointerException();
	}

	/**
	 * Skips entries whose isTrackedUrl is true or whose request id is empty. The remaining
	 * ContentValues go to the BaseDao list overload in one call, and an empty input passes an
	 * empty list.
	 */
	public final void insertAll(List<StoredGeofence> entries) {
		ArrayList<ContentValues> cvList = new ArrayList<ContentValues>();
		for (StoredGeofence entry : entries) {
			if (!entry.isTrackedUrl()) {
				int step = flowState + 27;
				flowStep = step % 128;
				if (AppUtils.isNotEmpty(entry.getRequestId())) {
					cvList.add(toValues(entry));
				}
			}
		}
		insertAll(cvList);
		int step = flowState + 35;
		flowStep = step % 128;
	}

	/**
	 * Sets one decoded column to value on every row whose id is in entryIds. The clause is a
	 * decoded prefix followed by buildPlaceholders(size), so the count of placeholders matches the
	 * ids. An empty array returns false.
	 */
	public final boolean updateField(String[] entryIds, String value) {
		int step = flowStep + 31;
		flowState = step % 128;
		int size = entryIds.length;
		if (size <= 0) {
			return false;
		}
		ContentValues cv = new ContentValues();
		cv.put(decodeChars(new int[]{}, !URLUtil.isNetworkUrl(""), "").intern(), value);
		StringBuilder sb = new StringBuilder();
		sb.append(decodeChars(new int[]{}, !Gravity.isVertical(0), null).intern());
		sb.append(buildPlaceholders(size));
		return updateWhere(cv, sb.toString(), entryIds);
	}

	/**
	 * Joins a decoded opening piece, two decoded pieces for each of the first n-1 items and two
	 * closing pieces. For n = 3 the loop runs twice, giving the opening, two pairs and the closing
	 * pair. For n of 1 or less the loop is skipped.
	 */
	public static String buildPlaceholders(int numPlaceholders) {
		StringBuilder sb = new StringBuilder(decodeChars(new int[]{}, !URLUtil.isValidUrl(null), "").intern());
		for (int number = 0; number < numPlaceholders - 1; number++) {
			sb.append(decode("").intern());
			sb.append(decode("").intern());
			int step = flowStep + 117;
			flowState = step % 128;
		}
		String placeholders = sb.append(decode("").intern())
				.append(decode("").intern()).toString();
		int step = flowState + 87;
		flowStep = step % 128;
		return (placeholders);
	}

	/**
	 * Copies the request id, radius, latitude, longitude, url, label and timestamp into columns
	 * named by decoded strings. The url is read directly from the entry's url field rather than
	 * through a getter.
	 */
	public final ContentValues toValues(StoredGeofence entry) {
		ContentValues cv = new ContentValues();
		try {
			cv.put(decodeChars(new int[]{}, !PhoneNumberUtils.isStartsPostDial('0'), null).intern(), entry.getRequestId());
			cv.put(decodeChars(new int[]{}, WindowManager.LayoutParams.mayUseInputMethod(0), "").intern(), entry.getRadius());
			cv.put(decode("").intern(), entry.getLatitude());
			cv.put(decode("").intern(), entry.getLongitude());
			String urlColumn = decodeChars(new int[]{}, PhoneNumberUtils.isVoiceMailNumber(""), "").intern();
			int step = StoredGeofence.flowState + 73;
			StoredGeofence.flowStep = step % 128;
			if (step % 2 != 0) {
				throw new NullPointerException();
			}
			cv.put(urlColumn, entry.url);
			cv.put(decodeChars(new int[]{}, KeyEvent.isModifierKey(0), "").intern(), entry.getLabel());
			cv.put(decodeChars(new int[]{}, !TextUtils.equals("", ""), "").intern(), entry.getTimestamp());
		} catch (Exception err) {
			EventLogger.verifyState(AnalyticsEvent.DATABASE_ERROR, true);
		}
		int step = flowStep + 103;
		flowState = step % 128;
		if (step % 2 == 0) {
			return (cv);
		}
		throw new NullPointerException();
	}

	/**
	 * The instance is created before any column is read. getColumnIndexOrThrow throws for a
	 * missing column, and that exception is caught and logged, so the entry comes back with only
	 * the fields set before the failure.
	 */
	public final StoredGeofence readEntry(Cursor cursor) {
		StoredGeofence instance = null;
		try {
			instance = new StoredGeofence();
			instance.setRequestId(cursor.getString(cursor.getColumnIndexOrThrow(decodeChars(new int[]{}, TextUtils.regionMatches("", 0, "", 0, 0), null).intern())));
			instance.setRadius(cursor.getFloat(cursor.getColumnIndexOrThrow(decodeChars(new int[]{}, !Gravity.isVertical(0), "").intern())));
			instance.setLatitude(cursor.getDouble(cursor.getColumnIndexOrThrow(decode("").intern())));
			instance.setLongitude(cursor.getDouble(cursor.getColumnIndexOrThrow(decode("").intern())));
			instance.setUrl(cursor.getString(cursor.getColumnIndexOrThrow(decodeChars(new int[]{}, TextUtils.isGraphic(""), "").intern())));
			String label = cursor.getString(cursor.getColumnIndexOrThrow(decodeChars(new int[]{}, !URLUtil.isAboutUrl(""), "").intern()));
			int step = StoredGeofence.flowStep + 85;
			StoredGeofence.flowState = step % 128;
			instance.label = label;
			step = StoredGeofence.flowState + 39;
			StoredGeofence.flowStep = step % 128;
			instance.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow(decodeChars(new int[]{}, Gravity.isVertical(0), "").intern())));
		} catch (Exception err) {
			EventLogger.verifyState(AnalyticsEvent.DATABASE_ERROR, true);
		}
		return (instance);
	}

    /**
     * Shared character pool from which decodeChars copies its slice by offset and length.
     */
    public static char[] keyChars = {};

    /**
     * Permutes the characters with ViewHelpers.permuteChars and a fixed long. It then mixes each
     * character from index 4 onward with earlier characters and its own index. The first four
     * characters serve only as mixing input through buf[i % 4] and are left out of the returned
     * string.
     */
    public static String decode(String str) {
        int step = flowState + 85;
        flowStep = step % 128;
        char[] buf;
        if (step % 2 == 0) {
            buf = str.toCharArray();
            int fault = 86 / 0;
        } else {
            buf = str.toCharArray();
        }

        buf = ViewHelpers.permuteChars(-8396545563914003671L, buf);

        int i = 4;
        while (i < buf.length) {
            int check = flowState + 45;
            flowStep = check % 128;
            if (check % 2 == 0) {
                buf[i] = (char) ((buf[i] | buf[i / 2]) & (i << 4) - -8396545563914003671L);
                i += 9;
                continue;
            }
            buf[i] = (char) (buf[i] ^ buf[i % 4] ^ (i - 4) * -8396545563914003671L);
            i++;
        }
        return new String(buf, 4, buf.length-4);
    }

    /**
     * ndxArr must hold at least four values: offset, length, amount to subtract and rotation key,
     * in that order. The slice is copied from keyChars, optionally transformed by the bytes of
     * str, rotated when the key is positive, reversed when invert is set, and finally shifted down
     * by the subtract amount.
     */
    public static String decodeChars(final int[] ndxArr, final boolean invert, final String str) {
        try {
            byte[] L;
            int off, length, num, key;
            L = null;
            if ( str != null ) {
                int step = flowState + 41;
                flowStep = step % 128;
                L = str.getBytes( "" );
            }
            off = ndxArr[0];
            length = ndxArr[1];
            num = ndxArr[2];
            key = ndxArr[3];

            char[] source = new char[ length ];
            System.arraycopy( keyChars, off, source, 0, length );
            char[] data;

            if ( L != null ) {
                data = new char[ length ];
                int step = flowStep + 71;
                flowState = step % 128;
                char tempVal = 0;
                for ( int i = 0; i < length; i++ ) {
                    // A byte value of 1 selects one of two variants that combine the source
                    // character with the previous output. Any other byte doubles the source
                    // character and subtracts the previous output.
                    if ( L[ i ] == 1 ) {
                        int check = flowStep + 3;
                        flowState = check % 128;
                        if ( check % 2 != 0 )
                            data[ i ] = ( char ) ((source[i] >> 1 << 0) + tempVal);
                        else
                            data[ i ] = ( char ) ((source[i] << 1) + 1 - tempVal);
                    } else {
                        data[ i ] = ( char ) ((source[i] << 1) - tempVal);
                    }
                    // tempVal carries the previous output character, so each result depends on all
                    // the characters before it.
                    tempVal = data[ i ];
                }
            } else {
                data = source;
            }

            if ( key > 0 ) {
                char[] key_buff = new char[ length ];
                ArrayCopier.rotate( data, 0, key_buff, 0, length, length, key, key_buff, 0, data, key, key_buff, key, data, 0 );
            }

            // With invert set, "abc" becomes "cba".
            if (invert) { // reverse the characters
                char[] reversed = new char[ length ];
                for (int i = 0; i < length; i++) {
                    reversed[i] = data[length - i - 1];
                }
                data = reversed;
            }

            if ( num > 0 ) {
                int step = flowState + 1;
                flowStep = step % 128;
                for ( int i = 0; i < length; i++ ) {
                    int check = flowStep + 59;
                    flowState = check % 128;
                    // Each character is lowered by ndxArr[2]; for example, a value of 3 turns 'd'
                    // into 'a'.
                    data[ i ] -= ndxArr[ 2 ];
                }
            }

            return new String(data);
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler accept throwing a checked throwable without a
        // throws clause at the call site. At run time the same object is thrown, and the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
 }

/*
 * Converts between org.json objects and Android Bundles in both directions, recursing into nested
 * objects and arrays so that a JSON object maps to a Bundle and a JSON array of objects to a
 * Bundle array. toBundle and toJson are static and independent of each other, and values whose
 * types neither of them handles are dropped without error instead of failing the whole conversion.
 * An instance only holds a Configuration and a DownloadTask wired to a Scheduler, and none of the
 * static methods reads those fields.
 */
package com.galbevel.connect.core.internal.config;

import android.os.Bundle;

import app.download.DownloadTask;
import app.lifecycle.Scheduler;
import settings.Configuration;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper utility class to help convert from {@link JSONObject} and {@link Bundle}
 */

public final class JsonBundleConverter {
    public DownloadTask tracker;
    public Configuration config;

    /**
     * Each converter gets its own new DownloadTask, which is handed the caller's scheduler, so
     * several converters can share one scheduler without sharing a tracker.
     */
    public JsonBundleConverter(Configuration config, Scheduler cleanupTaskScheduler) {
        this.config = config;
        this.tracker = (new DownloadTask());
        this.tracker.scheduler = (cleanupTaskScheduler);
    }

    /**
     * Method to convert between a JSON string and a {@link JSONObject} object
     *
     * @param content string content to parse
     * @return parsed JSON object, or an empty one if the content cannot be parsed
     */
    public static JSONObject parseJson(String content) {
        // Any JSONException is printed and swallowed, so callers cannot tell malformed input from
        // an empty object: both give a JSONObject with no keys.
        try {
            return new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    public static Bundle toBundle(JSONObject json) {
        Bundle bundle = new Bundle();
        // A null object yields an empty Bundle instead of throwing.
        if (json != null) {
            Iterator<String> keys = json.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                Object val = json.opt(key);
                // opt returns JSONObject.NULL for explicit JSON nulls, which passes this check but
                // matches no branch below, so null members are left out of the Bundle.
                if (val != null) {
                    if (val instanceof JSONArray) {
                        JSONArray array = (JSONArray) val;
                        int length = array.length();
                        // Empty arrays are skipped, so the key is absent from the Bundle instead
                        // of mapped to an empty array.
                        if (length == 0) {
                            continue;
                        }

                        // The type of the first element decides the array type
                        Object first = array.opt(0);
                        // Later elements are coerced to that type by the opt fallbacks: [1, "a"]
                        // gives the int array {1, 0}, and a non-object element in an array of
                        // objects becomes an empty Bundle because optJSONObject returns null and
                        // toBundle(null) returns an empty one. An array whose first element is
                        // another array, null or some other type is dropped.
                        int i;
                        if (first instanceof JSONObject) {
                            Bundle[] bundles = new Bundle[length];

                            for (i = 0; i < length; ++i) {
                                bundles[i] = toBundle(array.optJSONObject(i));
                            }
                            bundle.putParcelableArray(key, bundles);
                        } else if (first instanceof Boolean) {
                            boolean[] booleans = new boolean[length];

                            for (i = 0; i < length; ++i) {
                                booleans[i] = array.optBoolean(i);
                            }
                            bundle.putBooleanArray(key, booleans);
                        } else if (first instanceof Double) {
                            double[] doubles = new double[length];

                            for (i = 0; i < length; ++i) {
                                doubles[i] = array.optDouble(i);
                            }
                            bundle.putDoubleArray(key, doubles);
                        } else if (first instanceof Long) {
                            long[] longs = new long[length];

                            for (i = 0; i < length; ++i) {
                                longs[i] = array.optLong(i);
                            }
                            bundle.putLongArray(key, longs);
                        } else if (first instanceof Integer) {
                            int[] ints = new int[length];

                            for (i = 0; i < length; ++i) {
                                ints[i] = array.optInt(i);
                            }
                            bundle.putIntArray(key, ints);
                        } else if (first instanceof String) {
                            String[] strings = new String[length];

                            for (i = 0; i < length; ++i) {
                                strings[i] = array.optString(i);
                            }
                            bundle.putStringArray(key, strings);
                        }
                    } else if (val instanceof JSONObject) {
                        // Nested objects become nested Bundles through recursion, with no depth
                        // limit.
                        bundle.putParcelable(key, toBundle((JSONObject) val));
                    } else if (val instanceof Boolean) {
                        bundle.putBoolean(key, (Boolean) val);
                    } else if (val instanceof Double) {
                        bundle.putDouble(key, ((Number) val).doubleValue());
                    } else if (val instanceof Long) {
                        bundle.putLong(key, ((Number) val).longValue());
                    } else if (val instanceof Integer) {
                        bundle.putInt(key, (Integer) val);
                    } else if (val instanceof Number) {
                        // Number subclasses not matched above are widened to double, which can
                        // lose precision.
                        bundle.putDouble(key, ((Number) val).doubleValue());
                    } else if (val instanceof String) {
                        bundle.putString(key, (String) val);
                    }
                }
            }
        }

        return bundle;
    }

    /**
     * Method to convert from a {@link Bundle} instance to a {@link JSONObject}
     *
     * @param bundle bundle object to be converted
     * @return The converted JSON object, or an empty one if the bundle is null
     * @throws JSONException if a value cannot be stored in the JSON object
     */
    public static JSONObject toJson(Bundle bundle) throws JSONException {
        JSONObject json = new JSONObject();
        // A null bundle gives an empty JSONObject.
        if (bundle == null) {
            return json;
        } else {
            Iterator<String> iterator = bundle.keySet().iterator();

            while (iterator.hasNext()) {
                String key = iterator.next();
                Object val = bundle.get(key);
                if (val instanceof Bundle) {
                    json.put(key, toJson((Bundle) val));
                } else {
                    int i;
                    if (val instanceof Bundle[]) {
                        Bundle[] nested_arr = (Bundle[]) val;
                        JSONArray jarr = new JSONArray();

                        // A null element in the Bundle array becomes an empty JSON object, since
                        // toJson(null) returns one.
                        for (Bundle b : nested_arr) {
                            jarr.put(toJson(b));
                        }
                        json.put(key, jarr);
                    } else if (!(val instanceof Boolean) && !(val instanceof Double) && !(val instanceof Long) && !(val instanceof Integer) && !(val instanceof String)) {
                        JSONArray arr;
                        if (val instanceof Number) {
                            // Other Number types such as Float or Short are stored as doubles; put
                            // throws JSONException when the value is NaN or infinite, and that
                            // exception propagates out of this method.
                            json.put(key, ((Number) val).doubleValue());
                        } else if (!(val instanceof Boolean[]) && !(val instanceof Double[]) && !(val instanceof Long[]) && !(val instanceof Integer[]) && !(val instanceof String[])) {
                            if (val instanceof Number[]) {
                                Number[] arr1 = (Number[]) val;
                                arr = new JSONArray();

                                for (i = 0; i < arr1.length; ++i) {
                                    // A null element here throws NullPointerException on
                                    // doubleValue.
                                    arr.put(arr1[i].doubleValue());
                                }
                                json.put(key, arr);
                            } else if (val instanceof int[] || val instanceof long[] || val instanceof double[] || val instanceof boolean[]) {
                                // Only these four primitive array kinds go through JSONArray's
                                // array constructor; float[], char[], lists and other values fall
                                // through and no entry is written for them.
                                json.put(key, new JSONArray(val));
                            }
                        } else {
                            // Boxed Boolean, Double, Long, Integer and String arrays are copied
                            // element by element into a new JSONArray.
                            Object[] arr2 = (Object[]) val;
                            arr = new JSONArray();
                            for (int len = arr2.length, i1 = 0; i1 < len; i1++) {
                                Object ob = arr2[i1];
                                arr.put(ob);
                            }
                            json.put(key, arr);
                        }
                    } else {
                        // The five directly supported scalar types are stored unchanged; a Double
                        // that is NaN or infinite makes put throw JSONException.
                        json.put(key, val);
                    }
                }
            }
            return json;
        }
    }

    /**
     * Helper method to determine whether the given JSONObject is empty or not
     *
     * @param jsonObject The JSON object to check for
     * @return Whether the JSONObject given is empty
     */
    public static boolean isEmpty(JSONObject jsonObject) {
        // names() returns null when the object has no keys, so this is true only for an empty
        // object; a null argument throws NullPointerException.
        return jsonObject.names() == null;
    }
}

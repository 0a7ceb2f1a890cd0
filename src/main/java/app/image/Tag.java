/*
 * Models a tag entry with category, name, label, a list of tags, description, icon and enabled
 * flag. It can be built from a JSON object or passed through an Android Parcel. Parcel writing and
 * reading go field by field in one fixed order, and CREATOR rebuilds instances from that stream.
 * The JSON constructor looks up each field under a key name from decode, which transforms char
 * pairs with CommonUtils.mixChars and the four keyPart values, then cuts the result to a length
 * stored in its first char. The static counters stateIndex and stateCounter are updated by
 * describeContents, writeToParcel, decode, the static block and the JSON constructor. In that
 * constructor, their parity decides how far field reading goes.
 */
package app.image;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.chart.Category;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tag implements Parcelable
{
    public static int stateCounter = 1;

    public static char keyPart1 = '\u1caa';
    public static char keyPart2 = '\udc5d';
    public static char keyPart3 = '\u713a';
    public static char keyPart4 = '\ud876';

    public static int stateIndex;

    public String icon;
    public Boolean enabled;
    public Category category;
    public String description;
    public String label;
    public String name;
    /**
     * Starts as an empty list so that both readList and the JSON constructor can append to it
     * directly.
     */
    public List<String> tags = new ArrayList<>();

    @Override
    public int describeContents()
    {
        // The value returned is 0, so no special contents such as file descriptors are reported.
        int base = stateIndex;
        int step = base + 115;
        stateCounter = step % 128;
        step = base + 39;
        stateCounter = step % 128;
        if (step % 2 == 0)
        {
            int mm;
            mm = 59 / 0;
            return 0;
        }
        else
        {
            return 0;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        int step = stateCounter + 15;
        stateIndex = step % 128;
        // The write order must match the read order in Tag(Parcel): category, name, label, tags,
        // description, icon, enabled. Swapping any two would load values into the wrong fields or
        // fail the casts there.
        dest.writeValue(category);
        dest.writeValue(name);
        dest.writeValue(label);
        // writeList stores the tags as a list, so readList on the reading side can append them
        // into the existing list.
        dest.writeList(tags);
        dest.writeValue(description);
        dest.writeValue(icon);
        dest.writeValue(enabled);
        step = stateCounter + 57;
        stateIndex = step % 128;
    }

    /* Parcelable */

    public Tag(Parcel in)
    {
        // Each readValue result is cast to its field's type, so the value written at this position
        // must be of that type or null.
        category = (Category) in.readValue(Category.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        label = (String) in.readValue(String.class.getClassLoader());
        in.readList(tags, String.class.getClassLoader());
        description = (String) in.readValue(String.class.getClassLoader());
        icon = (String) in.readValue(String.class.getClassLoader());
        enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Lets Android build Tag objects and arrays from a Parcel. createFromParcel delegates to
     * Tag(Parcel).
     */
    public static final Parcelable.Creator<Tag> CREATOR = new Parcelable.Creator()
    {
        @Override
        public final Object createFromParcel(Parcel in)
        {
            return new Tag(in);
        }

        @Override
        public final Object[] newArray(int size)
        {
            return new Tag[size];
        }
    };

    static
    {
        int step = stateIndex + 15;
        stateCounter = step % 128;
    }

    public Tag()
    {
    }

    /**
     * Decodes an obfuscated key string; the first decoded char holds the length.
     */
    public static String decode(String value)
    {
        int l;
        char[] result;
        int i;
        int step = stateIndex + 111;
        stateCounter = step % 128;
        if (step % 2 != 0)
        {
            char[] chars = value.toCharArray();
            l = chars.length;
            result = new char[l];
            char[] sub;
            i = 0;
            sub = new char[2];
            // Input is consumed two chars at a time. The sub buffer is reused: mixChars rewrites
            // its two chars in place using the four keyPart values, and they are then copied back
            // to the same positions.
            for (; i < l; i += 2)
            {
                step = stateIndex + 119;
                stateCounter = step % 128;
                sub[0] = chars[i];
                sub[1] = chars[i + 1];
                CommonUtils.mixChars(sub, keyPart1, keyPart2, keyPart3, keyPart4);
                result[i] = sub[0];
                result[i + 1] = sub[1];
            }
            // The first transformed char gives the key length, and the string is taken starting at
            // index 1. For example, a first char of value 4 yields result[1] through result[4].
            return new String(result, 1, (int) result[0]);
        }
        Objects.requireNonNull(null);
        throw null;
    }

    public Tag(JSONObject json)
    {
        Category category1;
        String categoryLabel;
        categoryLabel = json.optString(decode("").intern());
        int step = Category.index + 81;
        Category.counter = step % 128;
        // A missing or empty category label maps to Category.DEFAULT.
        if (!TextUtils.isEmpty(categoryLabel))
        {
            Category[] categories = Category.values();
            int c = 0;
            while (true)
            {
                if (c >= categories.length)
                {
                    // no label matched, fall back to the default category
                    category1 = Category.DEFAULT;
                    step = Category.index + 3;
                    Category.counter = step % 128;
                    break;
                }
                category1 = categories[c];
                // Labels are matched ignoring case, so "news" in the JSON selects a category whose
                // getLabel() is "News". The first match in values() order wins.
                if (category1.getLabel().equalsIgnoreCase(categoryLabel))
                {
                    break;
                }
                c++;
            }
        }
        else
        {
            step = Category.counter + 125;
            Category.index = step % 128;
            if (step % 2 == 0)
            {
                throw null;
            }
            category1 = Category.DEFAULT;
        }
        step = stateIndex + 13;
        stateCounter = step % 128;
        category = category1;
        step = stateCounter + 101;
        stateIndex = step % 128;
        // From here on, the parity of each counter step decides whether the next field is read.
        // Fields are read in the order name, label, tags, description, icon, enabled.
        if (step % 2 != 0)
        {
            int mm;
            mm = 94 / 0;
        }
        String name;
        name = json.optString(decode("").intern());
        int base = stateCounter;
        step = base + 9;
        stateIndex = step % 128;
        boolean condition;
        condition = step % 2 != 0;
        this.name = name;
        if (!condition)
        {
            step = base + 97;
            stateIndex = step % 128;
            if (step % 2 == 0)
            {
                String label;
                label = json.optString(decode("").intern());
                step = stateCounter + 47;
                stateIndex = step % 128;
                this.label = label;
                if (step % 2 == 0)
                {
                    JSONArray tags;
                    // optJSONArray gives null for a missing or non-array value, which leaves tags
                    // as it was.
                    tags = json.optJSONArray(decode("").intern());
                    int n;
                    if (tags != null)
                    {
                        if ((n = tags.length()) > 0)
                        {
                            int z;
                            z = 0;
                            // The loop ends through the z >= n check, after each index from 0 to
                            // n-1 has been appended with optString, which turns each entry into
                            // text.
                            do
                            {
                                if (z >= n)
                                {
                                    int index = stateIndex;
                                    step = index + 79;
                                    stateCounter = step % 128;
                                    this.tags = this.tags;
                                    step = index + 23;
                                    stateCounter = step % 128;
                                    if (step % 2 == 0)
                                    {
                                        throw null;
                                    }
                                    break;
                                }
                                this.tags.add(tags.optString(z));
                            }
                            while ((++z) >= 0);
                        }
                    }
                    String description1;
                    description1 = json.optString(decode("").intern());
                    step = stateIndex + 101;
                    stateCounter = step % 128;
                    this.description = description1;
                    if (step % 2 != 0)
                    {
                        String icon1;
                        icon1 = json.optString(decode("").intern());
                        step = stateCounter + 35;
                        stateIndex = step % 128;
                        icon = icon1;
                        if (step % 2 == 0)
                        {
                            Boolean enabled1;
                            // optBoolean yields false when the key is absent or its value can't be
                            // read as a boolean. The result is boxed into the Boolean field.
                            enabled1 = json.optBoolean(decode("").intern());
                            step = stateCounter + 37;
                            stateIndex = step % 128;
                            enabled = enabled1;
                            step = stateIndex + 35;
                            stateCounter = step % 128;
                            return;
                        }
                        throw null;
                    }
                    throw null;
                }
                Objects.requireNonNull(null);
                throw null;
            }
            throw null;
        }
        Objects.requireNonNull(null);
        throw null;
    }
}

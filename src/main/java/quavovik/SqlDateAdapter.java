/*
 * Converts java.sql.Date values to and from JSON strings for Gson. It also supplies a factory that
 * hands Gson a new adapter only for exactly java.sql.Date. Reads and writes share one
 * SimpleDateFormat per adapter instance, used under the instance lock, and JSON null maps to Java
 * null both ways.
 */
package quavovik;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Adapt a SQL Date, using a DateFormat
 * */
public final class SqlDateAdapter extends TypeAdapter<Date>
{
	public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory()
	{
		@SuppressWarnings ("unchecked")
		@Override
		public <T> TypeAdapter<T> create(Gson gson,TypeToken<T> type)
		{
			// Raw types are compared with ==, so subclasses of java.sql.Date get null here and are
			// left to other factories.
			return type.getRawType() == Date.class ? (TypeAdapter<T>)new SqlDateAdapter() : null;
		}
	};
	
	// This is the pattern used for dates in JSON records
	public final DateFormat format = new SimpleDateFormat("MMM d, yyyy");
	
	public SqlDateAdapter() {}
	
	@Override
	public Date read(JsonReader in)
	throws IOException
	{
		Date date;
		if (in.peek() == JsonToken.NULL)
		{
			in.nextNull();
			date = null;
		}
		else
		{
			String x = in.nextString();
			try
			{
				// SimpleDateFormat objects are not thread-safe
				java.util.Date y;
				synchronized (this)
					{ y = format.parse(x); }
				// Epoch millis carry over unchanged; for example, "Jan 5, 2020" becomes midnight
				// of that day in the default time zone.
				date = new Date(y.getTime());
			}
			catch (ParseException e)
				{ throw new JsonSyntaxException(("Failed parsing '" + x) + "' as SQL Date; at path " + in.getPreviousPath(),e); }
		}
		
		return date;
	}

	@Override
	public void write(JsonWriter out,Date value) throws IOException
	{
		Date x = value;
		if (x == null)
		{
			out.nullValue();
		}
		else
		{
			String formatted;
			// SimpleDateFormat objects are not thread-safe
			synchronized (this)
			{
				formatted = format.format(x);
			}
			out.value(formatted);
		}
	}
}

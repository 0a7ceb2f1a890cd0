/*
 * Converts java.sql.Time values to and from 12-hour clock strings such as "02:30:00 PM" for Gson,
 * with a factory matching only the exact Time class. Each adapter owns one SimpleDateFormat used
 * under the instance lock, and JSON null reads and writes as null.
 */
package quavovik;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/** 
 * Adapts SQL Time objects by parsing the incoming text
 * with a DateFormat.
 * */
public final class SqlTimeAdapter extends TypeAdapter<Time>
{
	public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory()
	{
		@SuppressWarnings ("unchecked")
		@Override
		public <T> TypeAdapter<T> create(Gson gson,TypeToken<T> type)
		{
			return type.getRawType() == Time.class ? (TypeAdapter<T>)new SqlTimeAdapter() : null;
		}
	};
	
	/**
	 * The pattern has no date fields, so a parsed value falls on January 1, 1970 in the default
	 * time zone; "hh" with "a" means hours 01 to 12 plus an AM/PM marker.
	 */
	public final DateFormat format = new SimpleDateFormat("hh:mm:ss a");
	
	public SqlTimeAdapter() {}
	
	@Override
	public Time read(JsonReader in)
	throws IOException
	{
		Time time;
		if (in.peek() == JsonToken.NULL)
		{
			in.nextNull();
			time = null;
		}
		else
		{
			String s = in.nextString();
			try
			{
				// note: SimpleDateFormat objects are not thread-safe
				synchronized (this)
				{
					Date d = format.parse(s);
					// A failed parse throws before time is assigned, so the catch below wraps the
					// error with the JSON path.
					time = new Time(d.getTime());
				}
			}
			catch (ParseException e)
				{ throw new JsonSyntaxException(("Failed parsing '" + s) + "' as SQL Time; at path " + in.getPreviousPath(),e); }
		}

		return time;
	}

	@Override
	public void write(JsonWriter out,Time value)
	throws IOException
	{
		Time x = (Time)value;
		if (x == null)
		{
			out.nullValue();
		}
		else
		{
			String formatted;
			// note: SimpleDateFormat objects are not thread-safe
			synchronized (this)
				{ formatted = format.format(x); }
			out.value(formatted);
		}
	}
}

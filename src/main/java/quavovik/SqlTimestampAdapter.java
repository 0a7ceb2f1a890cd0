/*
 * Handles java.sql.Timestamp by delegating to whatever adapter the Gson instance already uses for
 * java.util.Date, so timestamps follow that instance's date settings.
 */
package quavovik;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class SqlTimestampAdapter extends TypeAdapter<Timestamp>
{
	public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory()
	{
		@SuppressWarnings ("unchecked")
		@Override
		public <T> TypeAdapter<T> create(Gson gson,TypeToken<T> type)
		{
			if (type.getRawType() == Timestamp.class)
			{
				/*
				 * Wrap the adapter that Gson uses for java.util.Date.
				 * */
				TypeAdapter<Date> realAdapter = gson.getAdapter(TypeToken.get(java.util.Date.class));
				// The delegate is looked up once, when this adapter is created, not on each read
				// or write.
				return (TypeAdapter<T>) new SqlTimestampAdapter(realAdapter);
			}
			return null;
		}
	};

	/** the Gson Date adapter that this one wraps. **/
	public final TypeAdapter<Date> dateAdapter;
	
	public SqlTimestampAdapter(TypeAdapter<Date> dateAdapter)
		{ this.dateAdapter = dateAdapter; }

	@Override
	public Timestamp read(JsonReader in)
	throws IOException
	{
		Date date = dateAdapter.read(in);
		// Only epoch millis come back from the delegate, so sub-millisecond nanos are not
		// restored; null stays null.
		return date != null ? new Timestamp(date.getTime()) : null;
	}

	@Override
	public void write(JsonWriter out,Timestamp value)
	throws IOException
	{
		Timestamp t = (Timestamp)value;
		// A Timestamp is a java.util.Date, so it passes straight to the delegate.
		dateAdapter.write(out,t);
	}
}

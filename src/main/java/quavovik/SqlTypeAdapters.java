package quavovik;

import com.google.gson.TypeAdapterFactory;

/**
 * Holds the factories of the SQL type adapters.
 * */
public final class SqlTypeAdapters
{
	/** true if the java.sql API is available at runtime */
	public static final boolean sqlAvailable;
	
	/**
	 * The factories (TypeAdapterFactory objects) 
	 * that return SQL-type adapters to Gson, or null without java.sql
	 * */
	public static TypeAdapterFactory DATE_FACTORY;
	public static TypeAdapterFactory TIME_FACTORY;
	public static TypeAdapterFactory TIMESTAMP_FACTORY;

	static
	{
		boolean looked = true;
		try { Class.forName("java.sql.Date"); }
		catch (ClassNotFoundException x) { looked = false; }
		sqlAvailable = looked;

		if (sqlAvailable)
		{
			DATE_FACTORY = SqlDateAdapter.FACTORY;
			TIME_FACTORY = SqlTimeAdapter.FACTORY;
			TIMESTAMP_FACTORY = SqlTimestampAdapter.FACTORY;
		}
		else
		{
			DATE_FACTORY = null;
			TIME_FACTORY = null;
			TIMESTAMP_FACTORY = null;
		}
	}
}

/*
 * Static helpers that read one column of a Cursor's current row by column name. getColumnIndex
 * returns -1 for an unknown name, and each helper turns that into a fallback instead of an
 * exception: null for strings, blobs and enums, 0 for numbers, and the current time for calendars.
 * The enum readers turn stored constant names into values, one of them first unpacking the text
 * through an Encrypter. The cursor must already be positioned on a row.
 */
package com.quanoto.bluenileupgraderandroidcomponent;

import android.database.Cursor;

import java.util.GregorianCalendar;
import java.util.TimeZone;

public class CursorUtilities
{
	public static String getString(Cursor cursor, String columnName)
	{
		int columnIndex = cursor.getColumnIndex(columnName);
		return (columnIndex >= 0 ? cursor.getString(columnIndex) : null);
	}
	
	/**
	 * A missing column and a stored 0 both give 0, so callers cannot tell them apart.
	 */
	public static int getInt(Cursor cursor, String columnName)
	{
		int columnIndex = cursor.getColumnIndex(columnName);
		return (columnIndex >= 0 ? cursor.getInt(columnIndex) : 0);
	}
	
	public static long getLong(Cursor cursor, String columnName)
	{
		int columnIndex = cursor.getColumnIndex(columnName);
		return (columnIndex >= 0 ? cursor.getLong(columnIndex) : 0L);
	}

	public static byte[] getBlob(Cursor cursor, String columnName)
	{
		int columnIndex = cursor.getColumnIndex(columnName);
		return (columnIndex >= 0 ? cursor.getBlob(columnIndex) : null);
	}

	/**
	 * Null or empty stored text gives null; otherwise the unpacked text must match a constant name
	 * exactly, e.g. "ACTIVE" for DayStatus, or Enum.valueOf throws IllegalArgumentException.
	 */
	public static <T extends Enum<T>> T getEnum(Cursor cursor, String columnName, Class<T> enumType, Encrypter encrypter)
	{
		T enumValue = null;
		int columnIndex = cursor.getColumnIndex(columnName);
		if (columnIndex >= 0)
		{
			String encryptedEnumValue = cursor.getString(columnIndex);
			if (encryptedEnumValue != null && !encryptedEnumValue.equals(""))
			{
				enumValue = Enum.valueOf(enumType, encrypter.unpackString(encryptedEnumValue));
			}
		}
		
		return enumValue;
	}
	
	public static <T extends Enum<T>> T getUnencryptedEnum(Cursor cursor, String columnName, Class<T> enumType)
	{
		T enumValue = null;
		int columnIndex = cursor.getColumnIndex(columnName);
		if (columnIndex >= 0)
		{
			String unencryptedEnumValue = cursor.getString(columnIndex);
			if (unencryptedEnumValue != null && !unencryptedEnumValue.equals(""))
			{
				enumValue = Enum.valueOf(enumType, unencryptedEnumValue);
			}
		}
		
		return enumValue;
	}

    /**
     * Without the column the result is the current time, not null; the calendar uses the default
     * zone.
     */
    public static GregorianCalendar getCalendarFromDbTimestamp(Cursor cursor, String timestampColumnName)
    {
        int timestampColumnIndex = cursor.getColumnIndex(timestampColumnName);
        if (timestampColumnIndex < 0)
            return new GregorianCalendar();

        GregorianCalendar cal = new GregorianCalendar();
        // The column holds milliseconds since the epoch, so 60000 gives one minute after it.
        cal.setTimeInMillis(cursor.getLong(timestampColumnIndex));

        return cal;
    }

    public static GregorianCalendar getCalendarFromDbTimestamp(Cursor cursor, String timestampColumnName, String timezoneOffsetColumnName)
    {
        int timestampColumnIndex = cursor.getColumnIndex(timestampColumnName);
        // The column holds a zone ID, and TimeZone.getTimeZone falls back to GMT for an
        // unrecognised ID. A missing zone column or value gives the default zone, and a missing
        // timestamp column the current time, as in the overload above.
        String timezoneId = getString(cursor, timezoneOffsetColumnName);
        TimeZone tz = (timezoneId != null ? TimeZone.getTimeZone(timezoneId) : TimeZone.getDefault());
        GregorianCalendar cal = new GregorianCalendar(tz);
        // The zone is fixed before the time is set; it changes the calendar's field values, not
        // the instant.
        if (timestampColumnIndex >= 0)
            cal.setTimeInMillis(cursor.getLong(timestampColumnIndex));

        return cal;
    }
}

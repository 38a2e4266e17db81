/*
 * Checks the CursorUtilities getters against one row stored in an in-memory SQLite table. The row
 * is created before each test and closed after it. It holds text, an integer, a long, a blob, an
 * encrypted enum, a plain enum, an empty enum column and a time zone name, each read by column
 * name. The other tests cover fallbacks. Absent columns or empty text give null for objects and 0
 * for numbers. Calendars whose zone column is absent or NULL get the default time zone.
 */
package com.quanoto.bluenileupgraderandroidcomponent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CursorUtilitiesTest {

    /**
     * A millisecond value larger than an int can hold, so getLong must not truncate it.
     */
    private static final long TAKEN_AT = 1717171717171L;

    /**
     * The same key that DeserializerValuesTest.pack uses, so the stored meal size decrypts to
     * MEDIUM.
     */
    private final Encrypter encrypter = new Encrypter(DeserializerValuesTest.KEY);
    private SQLiteDatabase db;
    private Cursor cursor;

    @Before
    public void storeARow() throws Exception {
        // A null path gives an in-memory database that is discarded on close.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE entry (note TEXT, bg INTEGER, taken_at INTEGER, photo BLOB,"
                + " meal_size TEXT, entry_type TEXT, no_meal_size TEXT, zone TEXT)");
        ContentValues row = new ContentValues();
        row.put("note", "after lunch");
        row.put("bg", 142);
        row.put("taken_at", TAKEN_AT);
        row.put("photo", new byte[] { 1, 2, 3 });
        // Stored encrypted, unlike entry_type, so getEnum with the encrypter and
        // getUnencryptedEnum read two different forms.
        row.put("meal_size", DeserializerValuesTest.pack("MEDIUM", DeserializerValuesTest.KEY));
        row.put("entry_type", "LBE");
        // Empty text rather than NULL, so the tests can show that an empty value gives a null
        // enum.
        row.put("no_meal_size", "");
        row.put("zone", "Asia/Tokyo");
        db.insert("entry", null, row);
        cursor = db.rawQuery("SELECT * FROM entry", null);
        // The getters read the current row, so the cursor must sit on the first row before any
        // test runs.
        cursor.moveToFirst();
    }

    @After
    public void close() {
        // Closes the cursor first, then the database; storeARow gives each test a fresh pair.
        cursor.close();
        db.close();
    }

    @Test
    public void gettersReadTheirColumns() {
        assertEquals("after lunch", CursorUtilities.getString(cursor, "note"));
        assertEquals(142, CursorUtilities.getInt(cursor, "bg"));
        assertEquals(TAKEN_AT, CursorUtilities.getLong(cursor, "taken_at"));
        assertArrayEquals(new byte[] { 1, 2, 3 }, CursorUtilities.getBlob(cursor, "photo"));
        assertEquals(MealSize.MEDIUM, CursorUtilities.getEnum(cursor, "meal_size", MealSize.class, encrypter));
        assertEquals(EntryType.LBE, CursorUtilities.getUnencryptedEnum(cursor, "entry_type", EntryType.class));

        GregorianCalendar local = CursorUtilities.getCalendarFromDbTimestamp(cursor, "taken_at");
        // The same instant is read with and without a zone column; the milliseconds match and only
        // the zone differs.
        GregorianCalendar zoned = CursorUtilities.getCalendarFromDbTimestamp(cursor, "taken_at", "zone");
        assertEquals(TAKEN_AT, local.getTimeInMillis());
        assertEquals(TAKEN_AT, zoned.getTimeInMillis());
        assertEquals("Asia/Tokyo", zoned.getTimeZone().getID());
    }

    @Test
    public void absentOrEmptyColumnsGiveNull() {
        // A column name absent from the cursor gives null instead of an exception.
        assertNull(CursorUtilities.getString(cursor, "missing"));
        assertNull(CursorUtilities.getBlob(cursor, "missing"));
        assertNull(CursorUtilities.getEnum(cursor, "missing", MealSize.class, encrypter));
        // An empty stored string counts as no value, for the encrypted and the plain enum alike.
        assertNull(CursorUtilities.getEnum(cursor, "no_meal_size", MealSize.class, encrypter));
        assertNull(CursorUtilities.getUnencryptedEnum(cursor, "no_meal_size", EntryType.class));
    }

    @Test
    public void absentNumbersAndZonesFallBackToDefaults() {
        assertEquals(0, CursorUtilities.getInt(cursor, "missing"));
        assertEquals(0L, CursorUtilities.getLong(cursor, "missing"));

        // A zone column that does not exist falls back to the default zone, and the instant is
        // unchanged.
        GregorianCalendar noZoneColumn = CursorUtilities.getCalendarFromDbTimestamp(cursor, "taken_at", "missing");
        assertEquals(TAKEN_AT, noZoneColumn.getTimeInMillis());
        assertEquals(TimeZone.getDefault().getID(), noZoneColumn.getTimeZone().getID());
        // When the timestamp column is absent, the calendar still takes the stored zone.
        assertEquals("Asia/Tokyo", CursorUtilities.getCalendarFromDbTimestamp(cursor, "missing", "zone").getTimeZone().getID());

        // Aliasing NULL to the zone column name builds a row whose zone column exists but holds
        // NULL; it must also fall back to the default zone.
        try (Cursor nullZone = db.rawQuery("SELECT taken_at, NULL AS zone FROM entry", null)) {
            nullZone.moveToFirst();
            GregorianCalendar cal = CursorUtilities.getCalendarFromDbTimestamp(nullZone, "taken_at", "zone");
            assertEquals(TAKEN_AT, cal.getTimeInMillis());
            assertEquals(TimeZone.getDefault().getID(), cal.getTimeZone().getID());
        }
    }
}

/*
 * Checks the Deserializer's plain and encrypted value readers against text made here in the form
 * the older app stored. Plain readers parse text or numbers directly. Encrypted readers first
 * unpack through the Encrypter built from KEY, then parse the text or match an enum constant by
 * name. Null, empty text and text that can't be unpacked give null rather than an exception. KEY
 * and pack are package-visible so CursorUtilitiesTest can store encrypted columns the same way.
 */
package com.quanoto.bluenileupgraderandroidcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.quanoto.acconnect.application.domainmodel.LogBookEntry;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeserializerValuesTest {

    /**
     * Sixteen bytes, an AES-128 key. pack and the Encrypter must use the same bytes for a value to
     * read back.
     */
    static final byte[] KEY = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);

    private final Deserializer deserializer = new Deserializer(new Encrypter(KEY));

    /** Packs a value as the older app stored it: Base64 of AES/ECB/PKCS5Padding cipher text of its UTF-8 bytes. */
    static String pack(String value, byte[] key) throws Exception {
        // Mirrors Encrypter.unpackString: same transformation and UTF-8 bytes, with Base64 in the
        // DEFAULT form its decoder reads.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
    }

    @Test
    public void plainValuesAndEnumsReadBack() {
        assertEquals(Integer.valueOf(-42), deserializer.deserializeInt("-42"));
        assertEquals(Long.valueOf(1717171717171L), deserializer.deserializeLong("1717171717171"));
        // Upper-case TRUE is still read as true, while yes is not.
        assertTrue(deserializer.deserializeBoolean("TRUE"));
        assertFalse(deserializer.deserializeBoolean("yes"));
        // The long is taken as epoch milliseconds.
        assertEquals(1717171717171L, deserializer.deserializeCalendar(1717171717171L).getTimeInMillis());
        assertEquals("Europe/Zurich", deserializer.deserializeTimeZone("Europe/Zurich").getID());
        assertEquals(StructuredTestEventType.LOW_BG, deserializer.deserializeStructuredTestEventType("LOW_BG"));
        assertEquals(TrendDateRange.SEVEN_DAY, deserializer.deserializeTrendDateRange("SEVEN_DAY"));
        // This reader maps an int rather than a name: 1 gives POST.
        assertEquals(StructuredTestReminderType.POST, deserializer.deserializeStructuredTestReminderType(1));
        assertEquals(EntryType.TIP, deserializer.deserializeEntryType("TIP"));
        assertEquals(Operation.EDIT, deserializer.deserializeOperation("EDIT"));
        // Empty text gives null for these enum readers instead of a failed name lookup.
        assertNull(deserializer.deserializeEntryType(""));
        assertNull(deserializer.deserializeOperation(""));
        // A null input gives null, not a NullPointerException.
        assertNull(deserializer.deserializeInt(null));
        assertNull(deserializer.deserializeCalendar(null));
    }

    @Test
    public void encryptedValuesAndEnumsUnpackThroughTheEncrypter() throws Exception {
        // Non-ASCII letters check that UTF-8 is used both when packing and when unpacking.
        assertEquals("Grüße vom Frühstück", deserializer.deserializeEncryptedString(pack("Grüße vom Frühstück", KEY)));
        assertEquals(Integer.valueOf(17), deserializer.deserializeEncryptedInt(pack("17", KEY)));
        // Encrypted numbers are decrypted first and then parsed, so "5.5" gives 5.5.
        assertEquals(Double.valueOf(5.5), deserializer.deserializeEncryptedDouble(pack("5.5", KEY)));
        assertEquals("America/New_York", deserializer.deserializeEncryptedTimeZone(pack("America/New_York", KEY)).getID());
        assertEquals(StructuredTestEventType.EXERCISE, deserializer.deserializeEncryptedStructuredTestEventType(pack("EXERCISE", KEY)));
        assertEquals(StructuredTestReminderType.NONE, deserializer.deserializeEncryptedStructuredTestReminderType(pack("NONE", KEY)));
        assertEquals(Intensity.HIGH, deserializer.deserializeEncryptedIntensity(pack("HIGH", KEY)));
        assertEquals(MealSize.LARGE, deserializer.deserializeEncryptedMealSize(pack("LARGE", KEY)));
        assertEquals(LogBookEntry.BgEventType.LUNCH_POST, deserializer.deserializeEncryptedBgEventType(pack("LUNCH_POST", KEY)));
        assertEquals(EntryFieldType.MEDICATION, deserializer.deserializeEncryptedEntryFieldType(pack("MEDICATION", KEY)));
        assertEquals(StructuredTestStatus.SCHEDULED, deserializer.deserializeEncryptedStructuredTestStatus(pack("SCHEDULED", KEY)));
        assertEquals(StructuredTestType.PAIR, deserializer.deserializeEncryptedStructuredTestType(pack("PAIR", KEY)));
        assertEquals(DayStatus.INVALID, deserializer.deserializeEncryptedDayStatus(pack("INVALID", KEY)));
        // Empty stored text gives null for an encrypted enum.
        assertNull(deserializer.deserializeEncryptedMealSize(""));
    }

    @Test
    public void textThatCannotBeUnpackedGivesNull() throws Exception {
        byte[] otherKey = "fedcba9876543210".getBytes(StandardCharsets.US_ASCII);
        // Text packed with a different key does not read back under KEY; the reader returns null
        // instead of throwing.
        assertNull(deserializer.deserializeEncryptedString(pack("secret", otherKey)));
        assertNull(deserializer.deserializeEncryptedInt(pack("17", otherKey)));
        // Spaces and '!' are not valid Base64, so decoding fails before decryption and null comes
        // back.
        assertNull(deserializer.deserializeEncryptedString("not base64 at all!"));
    }
}

/*
 * Serializes a list of four reminders: a weekly one, a structured test reminder holding one bG
 * event reminder, a lone bG event reminder, and a reminder of a kind the resolver does not know.
 * It then checks what deserializeReminders makes of each. Each known element comes back as a
 * ReminderResolver whose is-checks and to-conversions match its kind, with its fields kept. The
 * unknown one comes back as null in its slot, so the list keeps all four entries.
 */
package com.quanoto.acconnect.application.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.quanoto.acconnect.application.domainmodel.LogBookEntry;
import com.quanoto.bluenileupgraderandroidcomponent.Deserializer;
import com.quanoto.bluenileupgraderandroidcomponent.Encrypter;
import com.quanoto.bluenileupgraderandroidcomponent.ReminderResolver;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoredRemindersTest {

    /** A reminder of a class that the resolver does not know. */
    static class OtherReminder implements Reminder {
        private static final long serialVersionUID = 1L;
    }

    private static void set(Object target, String field, Object value) throws ReflectiveOperationException {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    /**
     * Android's DEFAULT flag wraps the Base64 lines; the deserializer reads that form back.
     */
    private static String packBase64(ArrayList<Reminder> reminders) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(reminders);
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
    }

    @Test
    public void storedRemindersResolveToTheirKinds() throws Exception {
        WeeklyReminder weekly = new WeeklyReminder();
        set(weekly, "name", "Basal check");
        // The write to index 2 must reach the reminder itself, since the check below reads it back
        // through the deserialized copy.
        weekly.getChosenDays()[2] = true;
        BgEventReminder inTest = new BgEventReminder();
        set(inTest, "preType", LogBookEntry.BgEventType.DINNER_PRE);
        StructuredTestReminder structured = new StructuredTestReminder();
        set(structured, "name", "Three day test");
        // The nested reminder must come back inside the structured one; its preType is checked
        // below.
        structured.getReminders().add(inTest);
        BgEventReminder alone = new BgEventReminder();
        set(alone, "duration", 90);

        // The four elements are of different classes, and a resolver is chosen for each.
        ArrayList<ReminderResolver> resolved = new Deserializer(new Encrypter("0123456789abcdef".getBytes(StandardCharsets.US_ASCII)))
                .deserializeReminders(packBase64(new ArrayList<>(Arrays.asList(weekly, structured, alone, new OtherReminder()))));

        assertEquals(4, resolved.size());
        assertTrue(resolved.get(0).isWeeklyReminder());
        assertEquals("Basal check", resolved.get(0).toWeeklyReminder().getName());
        assertTrue(resolved.get(0).toWeeklyReminder().getChosenDays()[2]);
        // A to-conversion of the wrong kind gives null rather than throwing.
        assertNull(resolved.get(0).toStructuredTestReminder());
        assertTrue(resolved.get(1).isStructuredTestReminder());
        // A structured test reminder is not also a bG event reminder, even though it contains one.
        assertFalse(resolved.get(1).isBgEventReminder());
        assertEquals("Three day test", resolved.get(1).toStructuredTestReminder().getName());
        assertEquals(LogBookEntry.BgEventType.DINNER_PRE, resolved.get(1).toStructuredTestReminder().getReminders().get(0).getPreType());
        assertTrue(resolved.get(2).isBgEventReminder());
        assertEquals(90, resolved.get(2).toBgEventReminder().getDuration());
        assertNull(resolved.get(2).toWeeklyReminder());
        // The unknown class gives a null entry rather than being skipped.
        assertNull(resolved.get(3));
    }
}

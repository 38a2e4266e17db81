/*
 * Checks that the Deserializer reads back settings, time blocks and exercise lists from Java
 * serialization bytes written here. It also checks that a Latin-1 string of those bytes reads
 * back, and that bytes which are not a stream fail with their cause attached. Fields without
 * setters are set reflectively, the object is serialized with ObjectOutputStream, and the bytes go
 * to the matching deserialize method. Each check compares a getter's value after the round trip
 * with the value written.
 */
package com.quanoto.acconnect.application.domainmodel.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.quanoto.acconnect.application.domainmodel.HealthStatesExercises;
import com.quanoto.bluenileupgraderandroidcomponent.Deserializer;
import com.quanoto.bluenileupgraderandroidcomponent.Encrypter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoredSettingsTest {

    /**
     * The encrypter is needed to build a Deserializer, though no value in these tests is
     * encrypted.
     */
    private final Deserializer deserializer = new Deserializer(new Encrypter("0123456789abcdef".getBytes(StandardCharsets.US_ASCII)));

    /**
     * Closing the stream before toByteArray flushes its buffered block data, so the array holds
     * the whole object.
     */
    private static byte[] serialize(Object value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        return bytes.toByteArray();
    }

    /**
     * Only finds fields declared on the object's own class, private or not. A field inherited from
     * a superclass throws NoSuchFieldException.
     */
    private static void set(Object target, String field, Object value) throws ReflectiveOperationException {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    /**
     * The two blocks built below differ in hour and both bounds, so a swapped order or field shows
     * up in the checks.
     */
    private static TimeBlock timeBlock(int hours, double lower, double upper) throws ReflectiveOperationException {
        TimeBlock block = new TimeBlock();
        set(block, "hr", hours);
        set(block, "targetRangeLower", lower);
        set(block, "targetRangeUpper", upper);
        return block;
    }

    /**
     * Opens the no-arg constructor reflectively so it can be called whatever its access.
     */
    private static HealthStatesExercises exercise(String title, int effect) throws ReflectiveOperationException {
        Constructor<HealthStatesExercises> constructor = HealthStatesExercises.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        HealthStatesExercises exercise = constructor.newInstance();
        set(exercise, "type", HealthStatesExercises.HeEventType.Exercise);
        set(exercise, "title", title);
        set(exercise, "effect", effect);
        return exercise;
    }

    @Test
    public void storedObjectsReadBackWithTheirValues() throws Exception {
        // Only some fields are set; getMaxInsulinDose is checked below to show an unset field
        // still reads null after the round trip.
        BolusSettings settings = new BolusSettings();
        settings.mId = 3;
        settings.mTargetRangeUpperDefault = 140.0;
        settings.mCarbRatioValueDefault = 12.0;
        settings.mCompletedBasicSetup = true;
        settings.mTimeStamp = new GregorianCalendar(2015, 2, 14);
        BolusAdvancedSettings advanced = new BolusAdvancedSettings();
        advanced.mSnackSize = 24.0;
        advanced.mActingTime = "04:00";

        // Each deserialize method takes the raw stream bytes and returns the typed object.
        BolusSettings settingsBack = deserializer.deserializeBolusSettings(serialize(settings));
        BolusAdvancedSettings advancedBack = deserializer.deserializeBolusAdvancedSettings(serialize(advanced));
        // The list is copied into a java.util.ArrayList so the stream holds the type the method
        // returns, not the fixed-size list from Arrays.asList.
        ArrayList<TimeBlock> blocks = deserializer.deserializeTimeBlock(serialize(
                new ArrayList<>(Arrays.asList(timeBlock(6, 80, 140), timeBlock(22, 100, 160)))));
        ArrayList<HealthStatesExercises> exercises = deserializer.deserializeHealthStatesExercises(serialize(
                new ArrayList<>(Arrays.asList(exercise("Run", -20), exercise("Swim", -10)))));

        assertEquals(3, settingsBack.getId());
        assertEquals(140.0, settingsBack.getTargetRangeUpperDefault(), 0);
        assertEquals(12.0, settingsBack.getCarbRatioValueDefault(), 0);
        assertTrue(settingsBack.getCompletedBasicSetup());
        // Calendar equality compares the instant and the calendar's settings, including its time
        // zone, so all of them must survive.
        assertEquals(settings.mTimeStamp, settingsBack.getTimeStamp());
        assertNull(settingsBack.getMaxInsulinDose());
        assertEquals(24.0, advancedBack.getSnackSize(), 0);
        assertEquals("04:00", advancedBack.getActingTime());
        assertEquals(2, blocks.size());
        // Index 1 is the 22-hour block, so list order survives the round trip.
        assertEquals(22, blocks.get(1).getHours());
        assertEquals(100.0, blocks.get(1).getTargetRangeLower(), 0);
        assertEquals(140.0, blocks.get(0).getTargetRangeUpper(), 0);
        assertEquals(Arrays.asList("Run", "Swim"), Arrays.asList(exercises.get(0).getTitle(), exercises.get(1).getTitle()));
        assertEquals(Integer.valueOf(-10), exercises.get(1).getEffect());
        assertEquals(HealthStatesExercises.HeEventType.Exercise, exercises.get(0).getType());
    }

    @Test
    public void objectReadsBackFromAStringOfItsStreamBytes() throws Exception {
        List<String> stored = new ArrayList<>(Arrays.asList("é", "\u00ff", "plain"));
        // The non-ASCII elements put bytes above 0x7F into the stream; ISO-8859-1 keeps each of
        // them as one char that maps back to the same byte.
        String asString = new String(serialize(stored), StandardCharsets.ISO_8859_1);

        assertEquals(stored, deserializer.deserializeObjectFromString(asString));
        // An empty string gives null rather than an exception.
        assertNull(deserializer.deserializeObjectFromString(""));
    }

    @Test
    public void unreadableStoredBytesThrowWithTheirCause() {
        IllegalStateException thrown = assertThrows(IllegalStateException.class,
                () -> deserializer.deserializeBolusSettings(new byte[] { 1, 2, 3 }));
        assertTrue(thrown.getCause() instanceof IOException);
    }
}

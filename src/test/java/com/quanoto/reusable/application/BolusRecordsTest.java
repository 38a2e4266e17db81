/*
 * Checks that the bolus advice record survives Java serialization unchanged except for its crc,
 * that its byte array equals what writeExternal emits, that records sort by start time, and that
 * init zeroes them. The record helper builds a fully populated record from a chosen day and hour.
 * The write and read helpers pass any object through an in-memory object stream. The last test
 * checks the same round trip for the recommendation record, along with its copy constructor,
 * hashCode and init.
 */
package com.quanoto.reusable.application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class BolusRecordsTest {

    /** CRC-16/CCITT-FALSE of the record below, computed apart with Python's binascii.crc_hqx(data, 0xFFFF). */
    private static final short RECORD_CRC = (short) 0x11D4;

    /**
     * Every field but start day and hour is fixed, so records built with equal arguments are equal
     * and the sort test varies only the time. The crc is never set, which is why the round-trip
     * test expects crc=0 in the original's toString.
     */
    private static AdvRec_Or_HistoryRec_IN record(int day, int hours) {
        AdvRec_Or_HistoryRec_IN rec = new AdvRec_Or_HistoryRec_IN();
        rec.setStartYear((byte) 24);
        rec.setStartMonth((byte) 5);
        rec.setStartDay((byte) day);
        rec.setStartHours((byte) hours);
        rec.setStartMinutes((byte) 30);
        rec.setTestFlags((byte) 0x22);
        rec.setRecordContents((short) 0x000B);
        rec.setConcentration(180.5f);
        rec.setCarbAmount(60f);
        rec.setUserSelectedCorrectionBolus(2f);
        rec.setUserSelectedMealBolus(6f);
        rec.setConfirmedCorrectionBolus(2f);
        rec.setConfirmedMealBolus(6f);
        rec.setCurrentlyAllowedbG(200f);
        rec.setCarbRatioInsulin(1f);
        rec.setCarbRatioCarb(10f);
        rec.setInsulinSensitivityInsulin(1f);
        rec.setInsulinSensitivitybG(40f);
        rec.setSnackLimit(24f);
        rec.setMealRise(50f);
        rec.setActingTime((short) 240);
        rec.setOffsetTime((short) 60);
        rec.setbGLowerTarget(70f);
        rec.setbGUpperTarget(120f);
        return rec;
    }

    private static byte[] write(Object record) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(record);
        }
        return bytes.toByteArray();
    }

    private static Object read(byte[] bytes) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        }
    }

    @Test
    public void adviceRecordReadsBackWithTheCrcOfItsOwnBytes() throws Exception {
        AdvRec_Or_HistoryRec_IN original = record(17, 8);
        AdvRec_Or_HistoryRec_IN readBack = (AdvRec_Or_HistoryRec_IN) read(write(original));

        // Reading back fills in the crc and changes nothing else in toString: for example crc=0]
        // becomes crc=4564], the decimal form of 0x11D4.
        assertEquals(original.toString().replace("crc=0]", "crc=" + RECORD_CRC + "]"), readBack.toString());
        assertEquals(RECORD_CRC, readBack.getCrc());
        // equals compares the crc, so the two records differ until the original's crc is set to
        // the computed value.
        assertNotEquals(original, readBack);
        original.setCrc(RECORD_CRC);
        assertEquals(original, readBack);
        // The copy constructor keeps the crc as well, since this copy must equal the updated
        // original.
        assertEquals(original, new AdvRec_Or_HistoryRec_IN(original));
    }

    @Test
    public void byteArrayIsWhatWriteExternalWrites() throws Exception {
        AdvRec_Or_HistoryRec_IN rec = record(17, 8);
        // Negative float and short values check that both paths write signed fields with the same
        // bytes.
        rec.setMealRise(-1.5f);
        rec.setOffsetTime((short) -2);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            rec.writeExternal(out);
        }
        // The bytes are read after the try block because writeExternal leaves its data in the
        // stream's block buffer, and only close flushes it.
        byte[] stream = bytes.toByteArray();
        // The object stream puts its 4-byte header and a 2-byte block-data header before the 76 bytes.
        byte[] written = Arrays.copyOfRange(stream, stream.length - 76, stream.length);

        // buildByteArray has no stream framing, so its 76 bytes must match the tail of the stream
        // exactly.
        assertEquals(76, rec.buildByteArray().length);
        assertArrayEquals(written, rec.buildByteArray());
    }

    @Test
    public void adviceRecordsSortByTheirTimeStampAlone() {
        AdvRec_Or_HistoryRec_IN evening = record(17, 20);
        AdvRec_Or_HistoryRec_IN morning = record(17, 8);
        AdvRec_Or_HistoryRec_IN dayBefore = record(16, 22);
        List<AdvRec_Or_HistoryRec_IN> records = new ArrayList<>(Arrays.asList(evening, morning, dayBefore));

        Collections.sort(records);

        // The day is compared before the hour: 16th 22:00 sorts before 17th 08:00.
        assertEquals(Arrays.asList(dayBefore, morning, evening), records);
        AdvRec_Or_HistoryRec_IN sameMinute = record(17, 8);
        sameMinute.setCarbAmount(15f);
        // compareTo ignores the carb amount, so a sorted set would keep only one of these two
        // records.
        assertEquals(0, morning.compareTo(sameMinute));
    }

    @Test
    public void initializedProperlyOnlyWhileEveryFieldIsZero() {
        AdvRec_Or_HistoryRec_IN rec = record(17, 8);
        assertFalse(rec.isInitializedProperly());
        // init clears every field, and setting any single field back to a nonzero value makes the
        // check fail again.
        rec.init();
        assertTrue(rec.isInitializedProperly());
        rec.setbGUpperTarget(120f);
        assertFalse(rec.isInitializedProperly());
    }

    @Test
    public void recommendationRecordReadsBackAndCopies() throws Exception {
        AdvRec_OUT original = new AdvRec_OUT();
        original.setRecord_contents((short) (AdvRec_OUT.RECORD_CONTENTS_RECOMMENDED_TOTAL_BOLUS | AdvRec_OUT.RECORD_CONTENTS_CARB_SUGGESTION));
        original.setRecommended_total_bolus(7.5f);
        original.setCarb_suggestion(12f);
        original.setMax_allowed_bG(250f);
        original.setCrc((short) 0x1234);
        // The received and calculated crc differ here, so the round trip must carry both of them
        // separately.
        original.setCalculated_crc((short) 0x4321);

        AdvRec_OUT readBack = (AdvRec_OUT) read(write(original));

        assertEquals(original, readBack);
        assertEquals(original.hashCode(), readBack.hashCode());
        assertEquals(original, new AdvRec_OUT(original));
        // init clears the recommendation and its contents flags but keeps calculated_crc, as the
        // last assertion shows.
        readBack.init();
        assertEquals(0f, readBack.getRecommendedTotalBolus(), 0f);
        assertEquals(0, readBack.getRecordContents());
        assertEquals((short) 0x4321, readBack.getCalculatedCrc());
    }
}

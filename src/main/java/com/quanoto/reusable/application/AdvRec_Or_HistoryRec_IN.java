package com.quanoto.reusable.application;

import com.quanoto.acconnect.application.calc.ByteConverter;
import com.quanoto.acconnect.application.calc.CRC16;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

/**
 * This class provides the representation of the bolus calculation record to be stored by the client and also used as Current Bolus Advice
 * 
 */
public class AdvRec_Or_HistoryRec_IN implements Externalizable, Comparable<AdvRec_Or_HistoryRec_IN> {

    /** for serialization */
    private static final long   serialVersionUID = -1000080993217360936L;
    /**
     * Stored as an offset from START_YEAR_RELATIVE_START, so 24 stands for 2024. The byte is
     * signed, so only offsets from -128 to 127 fit.
     */
    protected byte              start_year;
    protected byte              start_month;
    protected byte              start_day;
    protected byte              start_hours;
    protected byte              start_minutes;

    /**
     * Bit set built from the TEST_FLAG_* constants; a value of 0x22 carries
     * TEST_FLAG_METERS_RANGE_HI (0x02) and TEST_FLAG_HYPO_RANGE (0x20) together.
     */
    protected byte              test_flags;
    /**
     * Bit set built from the RECORD_CONTENTS_* constants; a record holding concentration, carb
     * amount and insulin has 0x0001 | 0x0002 | 0x0008 = 0x000B. Nothing in this class checks these
     * bits against the field values.
     */
    protected short             record_contents;

    /** Insulin concentration */
    protected float             concentration;
    /** Amount of carbs */
    protected float             carb_amount;
    /** health range percentage */
    protected float             health_percentage;
    /** amount of bolus selected by the user for correcting hyperglycemia */
    protected float             user_selected_correction_bolus;
    /** amount of bolus selected by the user for the meal */
    protected float             user_selected_meal_bolus;
    /** amount of bolus confirmed by user for correcting hyperglycemia */
    protected float             confirmed_correction_bolus;
    /** amount of bolus confirmed by user for the meal */
    protected float             confirmed_meal_bolus;

    protected float             currently_allowed_bG;
    /** Insulin Units for Carb Ratio */
    protected float             carb_ratio_insulin;
    /** Carb Units for Carb Ratio */
    protected float             carb_ratio_carb;
    /** Insulin Units for ISF */
    protected float             insulin_sensitivity_insulin;
    /** BG Units for ISF */
    protected float             insulin_sensitivity_bG;
    /** snack size limit */
    protected float             snack_limit;
    /** amount bG will rise for an average meal */
    protected float             meal_rise;
    /** amount of time to look for correction bolus after the most recent meal bolus */
    protected short             acting_time;
    /** amount of time to wait after the most recent meal begins before looking for correction bolus */
    protected short             offset_time;
    /** lower target of blood glucose range */
    protected float             bG_lower_target;
    /** upper target of blood glucose range */
    protected float             bG_upper_target;

    /**
     * Checksum over buildByteArray(), which leaves this field out. It is neither written by
     * writeExternal nor read by readExternal; readExternal recomputes it, and the setters of the
     * other fields do not update it.
     */
    protected short             crc;

    /** record contents flag for confirmed insulin bit 0 */
    final public static short   RECORD_CONTENTS_CONFIRMED_INSULIN_BIT_ZERO   = 0x0010;
    /** record contents flag for recommendation accepted */
    final public static short   RECORD_CONTENTS_RECOMMENDATION_ACCEPTED      = 0x0040;
    /** record contents flag for correction bolus valid */
    final public static short   RECORD_CONTENTS_CORRECTION_BOLUS_VALID       = 0x0080;
    /** record contents flag for meal bolus valid */
    final public static short   RECORD_CONTENTS_MEAL_BOLUS_VALID             = 0x0100;
    /** record contents flag for insulin */
    final public static short   RECORD_CONTENTS_INSULIN                      = 0x0008;
    /** record contents flag for health percentage */
    final public static short   RECORD_CONTENTS_HEALTH_PERCENTAGE            = 0x0004;
    /** record contents flag for carb amount */
    final public static short   RECORD_CONTENTS_CARB_AMOUNT                  = 0x0002;
    /** record contents flag for concentration */
    final public static short   RECORD_CONTENTS_CONCENTRATION                = 0x0001;

    /** test flag for a result above the meter's range */
    final static public byte    TEST_FLAG_METERS_RANGE_HI                    = (byte) 0x02;
    /** test flag for a result below the meter's range */
    final static public byte    TEST_FLAG_METERS_RANGE_LO                    = (byte) 0x04;
    /** test flag for a result in the hypo range */
    final static public byte    TEST_FLAG_HYPO_RANGE                         = (byte) 0x20;
    /** absolute year to which the relative start_year element is added */
    final static public int     START_YEAR_RELATIVE_START                    = 2000;

    /** Class constructor. */
    public AdvRec_Or_HistoryRec_IN() {
        // Externalizable deserialization calls this public no-arg constructor before readExternal,
        // so every field starts from the init() values and is then overwritten.
        init();
    }

    /**
     * Copy constructor.
     *
     * @param source The source object to copy
     */
    public AdvRec_Or_HistoryRec_IN(final AdvRec_Or_HistoryRec_IN source) {
        // Copies crc as stored instead of recomputing it, so the copy equals the source under
        // equals() and hashCode(). A null source throws NullPointerException.
        this.start_year = source.start_year;
        this.start_month = source.start_month;
        this.start_day = source.start_day;
        this.start_hours = source.start_hours;
        this.start_minutes = source.start_minutes;
        this.test_flags = source.test_flags;
        this.record_contents = source.record_contents;
        this.concentration = source.concentration;
        this.carb_amount = source.carb_amount;
        this.health_percentage = source.health_percentage;
        this.user_selected_correction_bolus = source.user_selected_correction_bolus;
        this.user_selected_meal_bolus = source.user_selected_meal_bolus;
        this.confirmed_correction_bolus = source.confirmed_correction_bolus;
        this.confirmed_meal_bolus = source.confirmed_meal_bolus;
        this.currently_allowed_bG = source.currently_allowed_bG;
        this.carb_ratio_insulin = source.carb_ratio_insulin;
        this.carb_ratio_carb = source.carb_ratio_carb;
        this.insulin_sensitivity_insulin = source.insulin_sensitivity_insulin;
        this.insulin_sensitivity_bG = source.insulin_sensitivity_bG;
        this.snack_limit = source.snack_limit;
        this.meal_rise = source.meal_rise;
        this.acting_time = source.acting_time;
        this.offset_time = source.offset_time;
        this.bG_lower_target = source.bG_lower_target;
        this.bG_upper_target = source.bG_upper_target;
        this.crc = source.crc;
    }

    /** Initialization of fields */
    public void init() {
        // Resets every data field to zero, which is exactly the state isInitializedProperly()
        // tests for. crc keeps its previous value.
        this.start_year = 0;
        // Goes through setStartMonth rather than a direct assignment, so a subclass override of
        // that setter runs here, also during construction.
        setStartMonth((byte) 0);
        this.start_day = 0;
        this.start_hours = 0;
        this.start_minutes = 0;
        this.test_flags = 0;
        this.record_contents = 0;
        this.concentration = 0;
        this.carb_amount = 0;
        this.health_percentage = 0;
        this.user_selected_correction_bolus = 0;
        this.user_selected_meal_bolus = 0;
        this.confirmed_correction_bolus = 0;
        this.confirmed_meal_bolus = 0;
        this.currently_allowed_bG = 0;
        this.carb_ratio_insulin = 0;
        this.carb_ratio_carb = 0;
        this.insulin_sensitivity_insulin = 0;
        this.insulin_sensitivity_bG = 0;
        this.snack_limit = 0;
        this.meal_rise = 0;
        this.acting_time = 0;
        this.offset_time = 0;
        this.bG_lower_target = 0;
        this.bG_upper_target = 0;
    }

    /**
     * Calculates the CRC
     */
    private void calculateCRC() {
        // The byte layout omits crc itself, so the checksum never depends on its own previous
        // value.
        byte[] bytes = buildByteArray();
        // The cast keeps only the low 16 bits of the returned value.
        this.crc = (short) CRC16.calculateCRC16(bytes);
    }

    /**
     * Getter of start year
     *
     * @return Start year
     */
    public byte getStartYear() {
        return start_year;
    }

    /**
     * Setter of start year
     *
     * @param start_year Start year as year part of date stamp (relative to START_YEAR_RELATIVE_START)
     */
    public void setStartYear(byte start_year) {
        this.start_year = start_year;
    }

    /**
     * Getter of start month
     *
     * @return Start month
     */
    public byte getStartMonth() {
        return start_month;
    }

    /**
     * Setter of start month
     *
     * @param start_month Start month as month part of date stamp
     */
    public void setStartMonth(byte start_month) {
        this.start_month = start_month;
    }

    /**
     * Getter of start day
     *
     * @return Start day
     */
    public byte getStartDay() {
        return start_day;
    }

    /**
     * Setter of start day
     *
     * @param start_day Start day as day part of date stamp
     */
    public void setStartDay(byte start_day) {
        this.start_day = start_day;
    }

    /**
     * Getter of start hours
     *
     * @return Start hours
     */
    public byte getStartHours() {
        return start_hours;
    }

    /**
     * Setter of start hours
     *
     * @param start_hours Start hours as hours part of time stamp
     */
    public void setStartHours(byte start_hours) {
        this.start_hours = start_hours;
    }

    /**
     * Getter of start minutes
     *
     * @return Start minutes
     */
    public byte getStartMinutes() {
        return start_minutes;
    }

    /**
     * Setter of start minutes
     *
     * @param start_minutes Start minutes as minutes part of time stamp
     */
    public void setStartMinutes(byte start_minutes) {
        this.start_minutes = start_minutes;
    }

    /**
     * Getter of test flags
     *
     * @return Test flags
     */
    public byte getTestFlags() {
        return test_flags;
    }

    /**
     * Setter of test flags
     *
     * @param test_flags Test flags
     */
    public void setTestFlags(byte test_flags) {
        this.test_flags = test_flags;
    }

    /**
     * Getter of record contents
     *
     * @return Record contents
     */
    public short getRecordContents() {
        return record_contents;
    }

    /**
     * Setter of record contents
     *
     * @param record_contents Record contents
     */
    public void setRecordContents(short record_contents) {
        this.record_contents = record_contents;
    }

    /**
     * Getter of concentration
     *
     * @return Concentration
     */
    public float getConcentration() {
        return concentration;
    }

    /**
     * Setter of concentration
     *
     * @param concentration Concentration
     */
    public void setConcentration(float concentration) {
        this.concentration = concentration;
    }

    /**
     * Getter of carb amount
     *
     * @return Carb amount
     */
    public float getCarbAmount() {
        return carb_amount;
    }

    /**
     * Setter of carb amount
     *
     * @param carb_amount Carb amount
     */
    public void setCarbAmount(float carb_amount) {
        this.carb_amount = carb_amount;
    }

    /**
     * Getter of health percentage
     *
     * @return Health percentage
     */
    public float getHealthPercentage() {
        return health_percentage;
    }

    /**
     * Setter of health percentage
     *
     * @param health_percentage Health percentage
     */
    public void setHealthPercentage(float health_percentage) {
        this.health_percentage = health_percentage;
    }

    /**
     * Getter of user-selected correction bolus
     *
     * @return User-selected correction bolus
     */
    public float getUserSelectedCorrectionBolus() {
        return user_selected_correction_bolus;
    }

    /**
     * Setter of user-selected correction bolus
     *
     * @param user_selected_correction_bolus Correction bolus selected by user
     */
    public void setUserSelectedCorrectionBolus(float user_selected_correction_bolus) {
        this.user_selected_correction_bolus = user_selected_correction_bolus;
    }

    /**
     * Getter of user-selected meal bolus
     *
     * @return User-selected meal bolus
     */
    public float getUserSelectedMealBolus() {
        return user_selected_meal_bolus;
    }

    /**
     * Setter of user-selected meal bolus
     *
     * @param user_selected_meal_bolus Meal bolus selected by user
     */
    public void setUserSelectedMealBolus(float user_selected_meal_bolus) {
        this.user_selected_meal_bolus = user_selected_meal_bolus;
    }

    /**
     * Getter of correction bolus confirmed by user
     *
     * @return Correction bolus confirmed by user
     */
    public float getConfirmedCorrectionBolus() {
        return confirmed_correction_bolus;
    }

    /**
     * Setter of confirmed correction bolus
     *
     * @param confirmed_correction_bolus Correction bolus confirmed by user
     */
    public void setConfirmedCorrectionBolus(float confirmed_correction_bolus) {
        this.confirmed_correction_bolus = confirmed_correction_bolus;
    }

    /**
     * Getter of meal bolus confirmed by user
     *
     * @return Meal bolus confirmed by user
     */
    public float getConfirmedMealBolus() {
        return confirmed_meal_bolus;
    }

    /**
     * Setter of confirmed meal bolus
     *
     * @param confirmed_meal_bolus Meal bolus confirmed by user
     */
    public void setConfirmedMealBolus(float confirmed_meal_bolus) {
        this.confirmed_meal_bolus = confirmed_meal_bolus;
    }

    /**
     * Getter of currently allowed blood glucose level
     *
     * @return Currently allowed blood glucose level
     */
    public float getCurrentlyAllowedbG() {
        return currently_allowed_bG;
    }

    /**
     * Setter of currently allowed bG
     *
     * @param currently_allowed_bG Currently allowed bG
     */
    public void setCurrentlyAllowedbG(float currently_allowed_bG) {
        this.currently_allowed_bG = currently_allowed_bG;
    }

    /**
     * Getter of carb ratio insulin
     *
     * @return Carb ratio insulin
     */
    public float getCarbRatioInsulin() {
        return carb_ratio_insulin;
    }

    /**
     * Setter of carb ratio insulin
     *
     * @param carb_ratio_insulin Insulin Units for Carb Ratio
     */
    public void setCarbRatioInsulin(float carb_ratio_insulin) {
        this.carb_ratio_insulin = carb_ratio_insulin;
    }

    /**
     * Getter of carb ratio carb
     *
     * @return Carb ratio carb
     */
    public float getCarbRatioCarb() {
        return carb_ratio_carb;
    }

    /**
     * Setter of carb ratio carb
     *
     * @param carb_ratio_carb Carb Units for Carb Ratio
     */
    public void setCarbRatioCarb(float carb_ratio_carb) {
        this.carb_ratio_carb = carb_ratio_carb;
    }

    /**
     * Getter of insulin sensitivity insulin
     *
     * @return Insulin sensitivity insulin
     */
    public float getInsulinSensitivityInsulin() {
        return insulin_sensitivity_insulin;
    }

    /**
     * Setter of insulin sensitivity insulin
     *
     * @param insulin_sensitivity_insulin Insulin Units for ISF
     */
    public void setInsulinSensitivityInsulin(float insulin_sensitivity_insulin) {
        this.insulin_sensitivity_insulin = insulin_sensitivity_insulin;
    }

    /**
     * Getter of insulin sensitivity bG
     *
     * @return Insulin sensitivity bG
     */
    public float getInsulinSensitivitybG() {
        return insulin_sensitivity_bG;
    }

    /**
     * Setter of insulin sensitivity bG
     *
     * @param insulin_sensitivity_bG BG units for ISF
     */
    public void setInsulinSensitivitybG(float insulin_sensitivity_bG) {
        this.insulin_sensitivity_bG = insulin_sensitivity_bG;
    }

    /**
     * Getter of snack limit
     *
     * @return Snack limit
     */
    public float getSnackLimit() {
        return snack_limit;
    }

    /**
     * Setter of snack limit
     *
     * @param snack_limit Snack size limit
     */
    public void setSnackLimit(float snack_limit) {
        this.snack_limit = snack_limit;
    }

    /**
     * Getter of meal rise
     *
     * @return Meal rise
     */
    public float getMealRise() {
        return meal_rise;
    }

    /**
     * Setter of meal rise
     *
     * @param meal_rise Meal rise
     */
    public void setMealRise(float meal_rise) {
        this.meal_rise = meal_rise;
    }

    /**
     * Getter of acting time
     *
     * @return Acting time
     */
    public short getActingTime() {
        return acting_time;
    }

    /**
     * Setter of acting time
     *
     * @param acting_time Acting time
     */
    public void setActingTime(short acting_time) {
        this.acting_time = acting_time;
    }

    /**
     * Getter of offset time
     *
     * @return Offset time
     */
    public short getOffsetTime() {
        return offset_time;
    }

    /**
     * Setter of offset time
     *
     * @param offset_time Offset time
     */
    public void setOffsetTime(short offset_time) {
        this.offset_time = offset_time;
    }

    /**
     * Getter of blood glucose lower target
     *
     * @return Blood glucose lower target
     */
    public float getbGLowerTarget() {
        return bG_lower_target;
    }

    /**
     * Setter of blood glucose lower target
     *
     * @param bG_lower_target bG lower target
     */
    public void setbGLowerTarget(float bG_lower_target) {
        this.bG_lower_target = bG_lower_target;
    }

    /**
     * Getter of blood glucose upper target
     *
     * @return Blood glucose upper target
     */
    public float getbGUpperTarget() {
        return bG_upper_target;
    }

    /**
     * Setter of blood glucose upper target
     *
     * @param bG_upper_target bG upper target
     */
    public void setbGUpperTarget(float bG_upper_target) {
        this.bG_upper_target = bG_upper_target;
    }

    /**
     * Getter of CRC
     *
     * @return CRC
     */
    public short getCrc() {
        return crc;
    }

    /**
     * Setter of CRC
     *
     * @param crc CRC
     */
    public void setCrc(short crc) {
        // The value is stored as given; a later readExternal replaces it with one computed from
        // the fields.
        this.crc = crc;
    }

    /**
     * Checks if fields are initialized properly.
     */
    public boolean isInitializedProperly() {
        // Checks every field that init() resets and nothing else; crc is not checked. A float
        // field holding -0.0f still passes, since -0.0f == 0 is true, while NaN fails.
        return this.start_year == 0 && this.start_month == 0 && this.start_day == 0 && this.start_hours == 0 && this.start_minutes == 0 && this.test_flags == 0 && this.record_contents == 0 && this.concentration == 0
                && this.carb_amount == 0 && this.health_percentage == 0 && this.user_selected_correction_bolus == 0 && this.user_selected_meal_bolus == 0 && this.confirmed_correction_bolus == 0
                && this.confirmed_meal_bolus == 0 && this.currently_allowed_bG == 0 && this.carb_ratio_insulin == 0 && this.carb_ratio_carb == 0 && this.insulin_sensitivity_insulin == 0
                && this.insulin_sensitivity_bG == 0 && this.snack_limit == 0 && this.meal_rise == 0 && this.acting_time == 0 && this.offset_time == 0 && this.bG_lower_target == 0 && this.bG_upper_target == 0;
    }

    /**
     * Builds a byte array representation of the message.
     *
     * @return Bytes
     */
    public byte[] buildByteArray() {

        // The field order here defines the checksummed byte layout and matches writeExternal;
        // reordering or adding a field changes every CRC computed from it. crc itself is not part
        // of the array.
        ArrayList<byte[]> bytes = new ArrayList<byte[]>();
        bytes.add(ByteConverter.getBytes(this.start_year));
        bytes.add(ByteConverter.getBytes(this.start_month));
        bytes.add(ByteConverter.getBytes(this.start_day));
        bytes.add(ByteConverter.getBytes(this.start_hours));
        bytes.add(ByteConverter.getBytes(this.start_minutes));

        bytes.add(ByteConverter.getBytes(this.test_flags));
        bytes.add(ByteConverter.getBytes(this.record_contents));
        bytes.add(ByteConverter.getBytes(this.concentration));
        bytes.add(ByteConverter.getBytes(this.carb_amount));
        bytes.add(ByteConverter.getBytes(this.health_percentage));
        bytes.add(ByteConverter.getBytes(this.user_selected_correction_bolus));
        bytes.add(ByteConverter.getBytes(this.user_selected_meal_bolus));
        bytes.add(ByteConverter.getBytes(this.confirmed_correction_bolus));
        bytes.add(ByteConverter.getBytes(this.confirmed_meal_bolus));
        bytes.add(ByteConverter.getBytes(this.currently_allowed_bG));
        bytes.add(ByteConverter.getBytes(this.carb_ratio_insulin));
        bytes.add(ByteConverter.getBytes(this.carb_ratio_carb));
        bytes.add(ByteConverter.getBytes(this.insulin_sensitivity_insulin));
        bytes.add(ByteConverter.getBytes(this.insulin_sensitivity_bG));
        bytes.add(ByteConverter.getBytes(this.snack_limit));
        bytes.add(ByteConverter.getBytes(this.meal_rise));

        bytes.add(ByteConverter.getBytes(this.acting_time));
        bytes.add(ByteConverter.getBytes(this.offset_time));
        bytes.add(ByteConverter.getBytes(this.bG_lower_target));
        bytes.add(ByteConverter.getBytes(this.bG_upper_target));

        // The total size is summed from the pieces rather than fixed, so it follows whatever
        // lengths ByteConverter.getBytes returns for each type.
        int overallLength = 0;
        for (byte[] b : bytes) {
            overallLength += b.length;
        }

        byte[] result = new byte[overallLength];

        // Pieces are copied back to back in list order, with no padding or separators between
        // them.
        int offset = 0;
        for (byte[] b : bytes) {
            for (int i = 0; i < b.length; i++) {
                result[offset + i] = b[i];
            }
            offset = offset + b.length;
        }

        return result;
    }

    /**
     * Reads the fields in exactly the order writeExternal writes them. A change to one must be
     * mirrored in the other, or every later field is read from the wrong bytes. Running out of
     * data throws an IOException from the stream.
     */
    @Override
    public void readExternal(final ObjectInput input) throws IOException, ClassNotFoundException {
        this.start_year = input.readByte();
        this.start_month = input.readByte();
        this.start_day = input.readByte();
        this.start_hours = input.readByte();
        this.start_minutes = input.readByte();
        this.test_flags = input.readByte();
        this.record_contents = input.readShort();
        this.concentration = input.readFloat();
        this.carb_amount = input.readFloat();
        this.health_percentage = input.readFloat();
        this.user_selected_correction_bolus = input.readFloat();
        this.user_selected_meal_bolus = input.readFloat();
        this.confirmed_correction_bolus = input.readFloat();
        this.confirmed_meal_bolus = input.readFloat();
        this.currently_allowed_bG = input.readFloat();
        this.carb_ratio_insulin = input.readFloat();
        this.carb_ratio_carb = input.readFloat();
        this.insulin_sensitivity_insulin = input.readFloat();
        this.insulin_sensitivity_bG = input.readFloat();
        this.snack_limit = input.readFloat();
        this.meal_rise = input.readFloat();
        this.acting_time = input.readShort();
        this.offset_time = input.readShort();
        this.bG_lower_target = input.readFloat();
        this.bG_upper_target = input.readFloat();
        // The stream carries no checksum, so crc is rebuilt from the fields just read. This must
        // stay last, after every field is set.
        calculateCRC();
    }

    /**
     * Writes 76 bytes of field data: six single bytes, three shorts (6 bytes) and sixteen floats
     * (64 bytes), 6 + 6 + 64 = 76. crc is not written.
     */
    @Override
    public void writeExternal(final ObjectOutput output) throws IOException {
        output.writeByte(this.start_year);
        output.writeByte(this.start_month);
        output.writeByte(this.start_day);
        output.writeByte(this.start_hours);
        output.writeByte(this.start_minutes);
        output.writeByte(this.test_flags);
        output.writeShort(this.record_contents);
        output.writeFloat(this.concentration);
        output.writeFloat(this.carb_amount);
        output.writeFloat(this.health_percentage);
        output.writeFloat(this.user_selected_correction_bolus);
        output.writeFloat(this.user_selected_meal_bolus);
        output.writeFloat(this.confirmed_correction_bolus);
        output.writeFloat(this.confirmed_meal_bolus);
        output.writeFloat(this.currently_allowed_bG);
        output.writeFloat(this.carb_ratio_insulin);
        output.writeFloat(this.carb_ratio_carb);
        output.writeFloat(this.insulin_sensitivity_insulin);
        output.writeFloat(this.insulin_sensitivity_bG);
        output.writeFloat(this.snack_limit);
        output.writeFloat(this.meal_rise);
        output.writeShort(this.acting_time);
        output.writeShort(this.offset_time);
        output.writeFloat(this.bG_lower_target);
        output.writeFloat(this.bG_upper_target);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AdvRec_Or_HistoryRec_IN [start_year=");
        builder.append(this.start_year);
        builder.append(", start_month=");
        builder.append(this.start_month);
        builder.append(", start_day=");
        builder.append(this.start_day);
        builder.append(", start_hours=");
        builder.append(this.start_hours);
        builder.append(", start_minutes=");
        builder.append(this.start_minutes);
        builder.append(", test_flags=");
        builder.append(this.test_flags);
        builder.append(", record_contents=");
        builder.append(this.record_contents);
        builder.append(", concentration=");
        builder.append(this.concentration);
        builder.append(", carb_amount=");
        builder.append(this.carb_amount);
        builder.append(", health_percentage=");
        builder.append(this.health_percentage);
        builder.append(", user_selected_correction_bolus=");
        builder.append(this.user_selected_correction_bolus);
        builder.append(", user_selected_meal_bolus=");
        builder.append(this.user_selected_meal_bolus);
        builder.append(", confirmed_correction_bolus=");
        builder.append(this.confirmed_correction_bolus);
        builder.append(", confirmed_meal_bolus=");
        builder.append(this.confirmed_meal_bolus);
        builder.append(", currently_allowed_bG=");
        builder.append(this.currently_allowed_bG);
        builder.append(", carb_ratio_insulin=");
        builder.append(this.carb_ratio_insulin);
        builder.append(", carb_ratio_carb=");
        builder.append(this.carb_ratio_carb);
        builder.append(", insulin_sensitivity_insulin=");
        builder.append(this.insulin_sensitivity_insulin);
        builder.append(", insulin_sensitivity_bG=");
        builder.append(this.insulin_sensitivity_bG);
        builder.append(", snack_limit=");
        builder.append(this.snack_limit);
        builder.append(", meal_rise=");
        builder.append(this.meal_rise);
        builder.append(", acting_time=");
        builder.append(this.acting_time);
        builder.append(", offset_time=");
        builder.append(this.offset_time);
        builder.append(", bG_lower_target=");
        builder.append(this.bG_lower_target);
        builder.append(", bG_upper_target=");
        builder.append(this.bG_upper_target);
        builder.append(", crc=");
        builder.append(this.crc);
        builder.append("]");
        return builder.toString();
    }

    /**
     * Uses the same fields as equals(), crc included. Floats go through Float.floatToIntBits to
     * stay consistent with equals(); byte and short fields are sign-extended to int before mixing.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + this.acting_time;
        result = prime * result + Float.floatToIntBits(this.bG_lower_target);
        result = prime * result + Float.floatToIntBits(this.bG_upper_target);
        result = prime * result + Float.floatToIntBits(this.carb_amount);
        result = prime * result + Float.floatToIntBits(this.carb_ratio_carb);
        result = prime * result + Float.floatToIntBits(this.carb_ratio_insulin);
        result = prime * result + Float.floatToIntBits(this.concentration);
        result = prime * result + Float.floatToIntBits(this.confirmed_correction_bolus);
        result = prime * result + Float.floatToIntBits(this.confirmed_meal_bolus);
        result = prime * result + this.crc;
        result = prime * result + Float.floatToIntBits(this.currently_allowed_bG);
        result = prime * result + Float.floatToIntBits(this.health_percentage);
        result = prime * result + Float.floatToIntBits(this.insulin_sensitivity_bG);
        result = prime * result + Float.floatToIntBits(this.insulin_sensitivity_insulin);
        result = prime * result + Float.floatToIntBits(this.meal_rise);
        result = prime * result + this.offset_time;
        result = prime * result + this.record_contents;
        result = prime * result + Float.floatToIntBits(this.snack_limit);
        result = prime * result + this.start_day;
        result = prime * result + this.start_hours;
        result = prime * result + this.start_minutes;
        result = prime * result + this.start_month;
        result = prime * result + this.start_year;
        result = prime * result + this.test_flags;
        result = prime * result + Float.floatToIntBits(this.user_selected_correction_bolus);
        result = prime * result + Float.floatToIntBits(this.user_selected_meal_bolus);
        return result;
    }

    /**
     * Two records with the same data but different crc values are unequal. Floats are compared by
     * bit pattern, so NaN equals NaN while 0.0f and -0.0f differ.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Uses getClass() rather than instanceof, so a subclass instance never equals a plain
        // instance even when all fields match.
        if (getClass() != obj.getClass()) {
            return false;
        }
        AdvRec_Or_HistoryRec_IN other = (AdvRec_Or_HistoryRec_IN) obj;
        if (this.acting_time != other.acting_time) {
            return false;
        }
        if (Float.floatToIntBits(this.bG_lower_target) != Float.floatToIntBits(other.bG_lower_target)) {
            return false;
        }
        if (Float.floatToIntBits(this.bG_upper_target) != Float.floatToIntBits(other.bG_upper_target)) {
            return false;
        }
        if (Float.floatToIntBits(this.carb_amount) != Float.floatToIntBits(other.carb_amount)) {
            return false;
        }
        if (Float.floatToIntBits(this.carb_ratio_carb) != Float.floatToIntBits(other.carb_ratio_carb)) {
            return false;
        }
        if (Float.floatToIntBits(this.carb_ratio_insulin) != Float.floatToIntBits(other.carb_ratio_insulin)) {
            return false;
        }
        if (Float.floatToIntBits(this.concentration) != Float.floatToIntBits(other.concentration)) {
            return false;
        }
        if (Float.floatToIntBits(this.confirmed_correction_bolus) != Float.floatToIntBits(other.confirmed_correction_bolus)) {
            return false;
        }
        if (Float.floatToIntBits(this.confirmed_meal_bolus) != Float.floatToIntBits(other.confirmed_meal_bolus)) {
            return false;
        }
        if (this.crc != other.crc) {
            return false;
        }
        if (Float.floatToIntBits(this.currently_allowed_bG) != Float.floatToIntBits(other.currently_allowed_bG)) {
            return false;
        }
        if (Float.floatToIntBits(this.health_percentage) != Float.floatToIntBits(other.health_percentage)) {
            return false;
        }
        if (Float.floatToIntBits(this.insulin_sensitivity_bG) != Float.floatToIntBits(other.insulin_sensitivity_bG)) {
            return false;
        }
        if (Float.floatToIntBits(this.insulin_sensitivity_insulin) != Float.floatToIntBits(other.insulin_sensitivity_insulin)) {
            return false;
        }
        if (Float.floatToIntBits(this.meal_rise) != Float.floatToIntBits(other.meal_rise)) {
            return false;
        }
        if (this.offset_time != other.offset_time) {
            return false;
        }
        if (this.record_contents != other.record_contents) {
            return false;
        }
        if (Float.floatToIntBits(this.snack_limit) != Float.floatToIntBits(other.snack_limit)) {
            return false;
        }
        if (this.start_day != other.start_day) {
            return false;
        }
        if (this.start_hours != other.start_hours) {
            return false;
        }
        if (this.start_minutes != other.start_minutes) {
            return false;
        }
        if (this.start_month != other.start_month) {
            return false;
        }
        if (this.start_year != other.start_year) {
            return false;
        }
        if (this.test_flags != other.test_flags) {
            return false;
        }
        if (Float.floatToIntBits(this.user_selected_correction_bolus) != Float.floatToIntBits(other.user_selected_correction_bolus)) {
            return false;
        }
        if (Float.floatToIntBits(this.user_selected_meal_bolus) != Float.floatToIntBits(other.user_selected_meal_bolus)) {
            return false;
        }
        return true;
    }

    /**
     * Orders by start timestamp only: year, then month, day, hours and minutes. Records stamped in
     * the same minute compare as 0 even when equals() is false, so a sorted set or map keeps only
     * one of them. Fields compare as signed bytes, so a raw byte of 0x80 or above sorts as
     * negative. A null argument throws NullPointerException.
     */
    @Override
    public int compareTo(final AdvRec_Or_HistoryRec_IN other) {
        if (this.start_year < other.start_year) {
            return -1;
        } else if (this.start_year > other.start_year) {
            return 1;
        } else if (this.start_month < other.start_month) {
            return -1;
        } else if (this.start_month > other.start_month) {
            return 1;
        } else if (this.start_day < other.start_day) {
            return -1;
        } else if (this.start_day > other.start_day) {
            return 1;
        } else if (this.start_hours < other.start_hours) {
            return -1;
        } else if (this.start_hours > other.start_hours) {
            return 1;
        } else if (this.start_minutes < other.start_minutes) {
            return -1;
        } else if (this.start_minutes > other.start_minutes) {
            return 1;
        } else {
            return 0;
        }
    }
}

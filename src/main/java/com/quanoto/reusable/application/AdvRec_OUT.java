/*
 * Holds one record of the advisor's output: a bit field saying which results are present, ten
 * float results, a crc carried in the record and a separately set calculated crc. The record can
 * be built empty, copied, filled through setters, or refilled by readExternal, which must read
 * exactly what writeExternal writes and in the same order. The bit field and the floats are stored
 * side by side, and nothing here keeps them consistent, so callers must check the flags
 * themselves. equals and hashCode cover all thirteen instance fields, so two records are equal
 * only when every field matches bit for bit.
 */
package com.quanoto.reusable.application;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A simple bean class to serialize the outside world output of the Insulin Dosing Advisor.
 */
public class AdvRec_OUT implements Externalizable {

    /**
     * Java serialization checks this value even for Externalizable classes, so changing it makes
     * streams written with the old value fail to read with InvalidClassException.
     */
    private static final long serialVersionUID = 2748777342264389406L;

    /**
     * Each flag is a distinct single bit, so they can be OR-ed into record_contents; for example
     * 0x1 | 0x4 | 0x10 = 0x15 marks correction bolus, total bolus and current target as present.
     * The highest flag, 0x200, still fits in a short.
     */
    public static final short RECORD_CONTENTS_RECOMMENDED_CORRECTION_BOLUS  = 0x1;
    public static final short RECORD_CONTENTS_RECOMMENDED_MEAL_BOLUS        = 0x2;
    public static final short RECORD_CONTENTS_RECOMMENDED_TOTAL_BOLUS       = 0x4;
    public static final short RECORD_CONTENTS_CARB_SUGGESTION               = 0x8;
    public static final short RECORD_CONTENTS_CURRENT_TARGET                = 0x10;
    public static final short RECORD_CONTENTS_CORRECTION_MEAL_INCREASE      = 0x20;
    public static final short RECORD_CONTENTS_CORRECTION_DELTA_BG           = 0x40;
    public static final short RECORD_CONTENTS_CURRENTLY_ALLOWED_BG          = 0x80;
    public static final short RECORD_CONTENTS_CURRENT_DELTA_BG              = 0x100;
    public static final short RECORD_CONTENTS_MAX_ALLOWED_BG                = 0x200;

    /**
     * Bit field built from the RECORD_CONTENTS_* flags; the getters below return their field
     * whatever this field says.
     */
    protected short record_contents;
    protected float recommended_correction_bolus;
    protected float recommended_meal_bolus;
    protected float recommended_total_bolus;
    protected float carb_suggestion;
    protected float current_target;
    protected float correction_meal_increase;
    protected float correction_delta_bG;
    protected float currently_allowed_bG;
    protected float current_delta_bG;
    protected float max_allowed_bG;
    /**
     * crc is carried with the record data, while calculated_crc is only set through its setter,
     * the copy constructor or readExternal; nothing in this class computes or compares either one.
     */
    protected short crc;
    protected short calculated_crc;

    
    /**
     * Externalizable needs a public no-arg constructor: deserialization creates the object with it
     * and then calls readExternal, which overwrites every field.
     */
    public AdvRec_OUT() {
        init();
    }
    
    /**
     * This is a copy constructor
     * 
     * @param src the AdvRec_OUT bean to duplicate
     */
    public AdvRec_OUT(AdvRec_OUT src) {
        // Unlike init, this copies calculated_crc too, so the copy equals src; a null src throws
        // NullPointerException.
        this.record_contents = src.record_contents;
        this.recommended_correction_bolus = src.recommended_correction_bolus;
        this.recommended_meal_bolus = src.recommended_meal_bolus;
        this.recommended_total_bolus = src.recommended_total_bolus;
        this.carb_suggestion = src.carb_suggestion;
        this.current_target = src.current_target;
        this.correction_meal_increase = src.correction_meal_increase;
        this.correction_delta_bG = src.correction_delta_bG;
        this.currently_allowed_bG = src.currently_allowed_bG;
        this.current_delta_bG = src.current_delta_bG;
        this.max_allowed_bG = src.max_allowed_bG;
        this.crc = src.crc;
        this.calculated_crc = src.calculated_crc;
    }
    
    /**
     * Initialize with all zeros.
     */
    public void init() {
      // Delegates to init(0), which leaves calculated_crc as it was, so on a reused object the old
      // calculated value survives.
      init(0);
    }
    
    /**
     * Initialize all elements except calculated_crc to 'start' value
     */
    public void init(int start) {
        // The short casts keep only the low 16 bits, so init(0x12345) gives 0x2345. The floats
        // receive the int converted to float, which is exact only up to 2^24: init(16777217)
        // stores 16777216.0f.
        this.record_contents = (short)start;
        this.recommended_correction_bolus = start;
        this.recommended_meal_bolus = start;
        this.recommended_total_bolus = start;
        this.carb_suggestion = start;
        this.current_target = start;
        this.correction_meal_increase = start;
        this.correction_delta_bG = start;
        this.currently_allowed_bG = start;
        this.current_delta_bG = start;
        this.max_allowed_bG = start;
        this.crc = (short)start;
    }

    /**
     * Record contents.
     * <pre>
     *  0x01 Recommended correction bolus
     *  0x02 Recommended meal bolus  
     *  0x04 Recommended total bolus 
     *  0x08 Carb suggestion
     *  0x10 Current target           
     *  0x20 Correction/Meal increase 
     *  0x40 Correction deltabG       
     *  0x80 Currently allowed bG    
     *  0x100 Current deltabG         
     *  0x200 Max allowed bG         
     * </pre>
     * @return Short bit field
     */
    public short getRecordContents() {
        // Test a single value with a mask, e.g. (getRecordContents() &
        // RECORD_CONTENTS_CARB_SUGGESTION) != 0; 0x0A means meal bolus and carb suggestion are
        // present.
        return record_contents;
    }

    /**
     * @return The value of this field.
     */
    public float getRecommendedCorrectionBolus() {
        return recommended_correction_bolus;
    }

    /**
     * @return The value of this field.
     */
    public float getRecommendedMealBolus() {
        return recommended_meal_bolus;
    }

    /**
     * @return The value of this field.
     */
    public float getRecommendedTotalBolus() {
        return recommended_total_bolus;
    }

    /**
     * @return The value of this field.
     */
    public float getCarbSuggestion() {
        return carb_suggestion;
    }

    /**
     * @return The value of this field.
     */
    public float getCurrentTarget() {
        return current_target;
    }

    /**
     * @return The value of this field.
     */
    public float getCorrectionMealIncrease() {
        return correction_meal_increase;
    }

    /**
     * @return The value of this field.
     */
    public float getCorrectionDeltabG() {
        return correction_delta_bG;
    }

    /**
     * @return The value of this field.
     */
    public float getCurrentlyAllowedbG() {
        return currently_allowed_bG;
    }

    /**
     * @return The value of this field.
     */
    public float getCurrentDeltabG() {
        return current_delta_bG;
    }

    /**
     * @return The value of this field.
     */
    public float getMaxAllowedbG() {
        return max_allowed_bG;
    }

    /** The crc value stored in the record.
     * @return The value of this field.
     */
    public short getCrc() {
        return crc;
    }

    /**
     * @param record_contents the record_contents to set
     */
    public void setRecord_contents(short record_contents) {
        // Stored as given; no check that the bits match the defined flags.
        this.record_contents = record_contents;
    }

    /**
     * @param recommended_correction_bolus the recommended_correction_bolus to set
     */
    public void setRecommended_correction_bolus(float recommended_correction_bolus) {
        this.recommended_correction_bolus = recommended_correction_bolus;
    }

    /**
     * @param recommended_meal_bolus the recommended_meal_bolus to set
     */
    public void setRecommended_meal_bolus(float recommended_meal_bolus) {
        this.recommended_meal_bolus = recommended_meal_bolus;
    }

    /**
     * @param recommended_total_bolus the recommended_total_bolus to set
     */
    public void setRecommended_total_bolus(float recommended_total_bolus) {
        this.recommended_total_bolus = recommended_total_bolus;
    }

    /**
     * @param carb_suggestion the carb_suggestion to set
     */
    public void setCarb_suggestion(float carb_suggestion) {
        this.carb_suggestion = carb_suggestion;
    }

    /**
     * @param current_target the current_target to set
     */
    public void setCurrent_target(float current_target) {
        this.current_target = current_target;
    }

    /**
     * @param correction_meal_increase the correction_meal_increase to set
     */
    public void setCorrection_meal_increase(float correction_meal_increase) {
        this.correction_meal_increase = correction_meal_increase;
    }

    /**
     * @param correction_delta_bG the correction_delta_bG to set
     */
    public void setCorrection_delta_bG(float correction_delta_bG) {
        this.correction_delta_bG = correction_delta_bG;
    }

    /**
     * @param currently_allowed_bG the currently_allowed_bG to set
     */
    public void setCurrently_allowed_bG(float currently_allowed_bG) {
        this.currently_allowed_bG = currently_allowed_bG;
    }

    /**
     * @param current_delta_bG the current_delta_bG to set
     */
    public void setCurrent_delta_bG(float current_delta_bG) {
        this.current_delta_bG = current_delta_bG;
    }

    /**
     * @param max_allowed_bG the max_allowed_bG to set
     */
    public void setMax_allowed_bG(float max_allowed_bG) {
        this.max_allowed_bG = max_allowed_bG;
    }

    /**
     * @param crc the crc to set
     */
    public void setCrc(short crc) {
        // Only sets the stored crc; calculated_crc is kept apart and must be set on its own.
        this.crc = crc;
    }

    /**
     * @param calculated_crc the calculated_crc to set
     */
    public void setCalculated_crc(short calculated_crc) {
        this.calculated_crc = calculated_crc;
    }

    /**
     * @return the calculated_crc
     */
    public short getCalculatedCrc() {
        return calculated_crc;
    }

    /**
     * Reads the 46 bytes of primitive data that writeExternal produces: one short, ten floats,
     * then two shorts. Changing the order or count here without changing writeExternal the same
     * way shifts every later field; a stream that ends early throws EOFException partway, leaving
     * earlier fields already overwritten.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        record_contents = in.readShort();
        recommended_correction_bolus = in.readFloat();
        recommended_meal_bolus = in.readFloat();
        recommended_total_bolus = in.readFloat();
        carb_suggestion = in.readFloat();
        current_target = in.readFloat();
        correction_meal_increase = in.readFloat();
        correction_delta_bG = in.readFloat();
        currently_allowed_bG = in.readFloat();
        current_delta_bG = in.readFloat();
        max_allowed_bG = in.readFloat();
        crc = in.readShort();
        calculated_crc = in.readShort();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // writeShort writes the low 16 bits of each short, and writeFloat writes the float's
        // 4-byte bit pattern, so readFloat restores the exact value, including NaN and -0.0f.
        out.writeShort(record_contents);
        out.writeFloat(recommended_correction_bolus);
        out.writeFloat(recommended_meal_bolus);
        out.writeFloat(recommended_total_bolus);
        out.writeFloat(carb_suggestion);
        out.writeFloat(current_target);
        out.writeFloat(correction_meal_increase);
        out.writeFloat(correction_delta_bG);
        out.writeFloat(currently_allowed_bG);
        out.writeFloat(current_delta_bG);
        out.writeFloat(max_allowed_bG);
        out.writeShort(crc);
        out.writeShort(calculated_crc);
    }

    @Override
    public String toString() {
        // Lists every field, calculated_crc included, in a different order from the serialized
        // layout.
        return "AdvRec_OUT [record_contents=" + record_contents + ", recommended_correction_bolus="
                + recommended_correction_bolus + ", recommended_meal_bolus=" + recommended_meal_bolus
                + ", recommended_total_bolus=" + recommended_total_bolus + ", carb_suggestion=" + carb_suggestion
                + ", current_target=" + current_target + ", correction_meal_increase=" + correction_meal_increase
                + ", correction_delta_bG=" + correction_delta_bG + ", currently_allowed_bG=" + currently_allowed_bG
                + ", current_delta_bG=" + current_delta_bG + ", max_allowed_bG=" + max_allowed_bG + ", crc=" + crc
                + ", calculated_crc=" + calculated_crc + "]";
    }

    @Override
    public int hashCode() {
        // Folds the same thirteen fields that equals compares into a 31-based hash, so equal
        // records always hash the same. Shorts are sign-extended to int, so crc 0xFFFF adds -1.
        // Using floatToIntBits keeps it consistent with equals: NaN matches NaN with the same
        // bits, and 0.0f and -0.0f hash differently.
        final int prime = 31;
        int result = 1;
        result = prime * result + calculated_crc;
        result = prime * result + Float.floatToIntBits(carb_suggestion);
        result = prime * result + Float.floatToIntBits(correction_delta_bG);
        result = prime * result + Float.floatToIntBits(correction_meal_increase);
        result = prime * result + crc;
        result = prime * result + Float.floatToIntBits(current_delta_bG);
        result = prime * result + Float.floatToIntBits(current_target);
        result = prime * result + Float.floatToIntBits(currently_allowed_bG);
        result = prime * result + Float.floatToIntBits(max_allowed_bG);
        result = prime * result + Float.floatToIntBits(recommended_correction_bolus);
        result = prime * result + Float.floatToIntBits(recommended_meal_bolus);
        result = prime * result + Float.floatToIntBits(recommended_total_bolus);
        result = prime * result + record_contents;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // b starts true and the chain sets it false at the first mismatch; a record that passes
        // every field test keeps the initial true. Floats compare by bit pattern, not ==, so -0.0f
        // does not equal 0.0f, and identical NaNs are equal.
        boolean b = true;
        if (this == obj) {
            b = true;
        }
        else if (obj == null) {
            b = false;
        }
        else if (getClass() != obj.getClass()) {
            // Exact class match, so an instance of a subclass never equals an AdvRec_OUT, even
            // with identical fields.
            b = false;
        }
        else {
            // The cast cannot fail because the classes were just found to be identical.
            AdvRec_OUT other = (AdvRec_OUT)obj;
            // calculated_crc takes part in equality, so two records with the same data but
            // different calculated crcs are not equal.
            if (calculated_crc != other.calculated_crc) {
                b = false;
            }
            else if (Float.floatToIntBits(carb_suggestion) != Float.floatToIntBits(other.carb_suggestion)) {
                b = false;
            }
            else if (Float.floatToIntBits(correction_delta_bG) != Float.floatToIntBits(other.correction_delta_bG)) {
                b = false;
            }
            else if (Float.floatToIntBits(correction_meal_increase) != Float.floatToIntBits(other.correction_meal_increase)) {
                b = false;
            }
            else if (crc != other.crc) {
                b = false;
            }
            else if (Float.floatToIntBits(current_delta_bG) != Float.floatToIntBits(other.current_delta_bG)) {
                b = false;
            }
            else if (Float.floatToIntBits(current_target) != Float.floatToIntBits(other.current_target)) {
                b = false;
            }
            else if (Float.floatToIntBits(currently_allowed_bG) != Float.floatToIntBits(other.currently_allowed_bG)) {
                b = false;
            }
            else if (Float.floatToIntBits(max_allowed_bG) != Float.floatToIntBits(other.max_allowed_bG)) {
                b = false;
            }
            else if (Float.floatToIntBits(recommended_correction_bolus) != Float.floatToIntBits(other.recommended_correction_bolus)) {
                b = false;
            }
            else if (Float.floatToIntBits(recommended_meal_bolus) != Float.floatToIntBits(other.recommended_meal_bolus)) {
                b = false;
            }
            else if (Float.floatToIntBits(recommended_total_bolus) != Float.floatToIntBits(other.recommended_total_bolus)) {
                b = false;
            }
            else if (record_contents != other.record_contents) {
                // record_contents is compared as a plain short; floats whose flag bit is clear
                // still count toward equality.
                b = false;
            }
        }
        return b;
    }
    
    
}

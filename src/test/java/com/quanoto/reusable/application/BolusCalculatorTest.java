/*
 * Runs one scenario against both calculator implementations through IBolusCalculatorJNI. It sets a
 * current record and two history records and computes a total bolus, then sets a low reading and
 * computes a carb suggestion. Both record lists are reset first and last, so results do not depend
 * on records left by another run. After the current record is reset, both computations must return
 * a non-zero code.
 */
package com.quanoto.reusable.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class BolusCalculatorTest {

    /** Carb ratio 1 U per 10 g, insulin sensitivity 1 U per 40 mg/dL, target 70 to 120 mg/dL. */
    private static AdvRec_Or_HistoryRec_IN record(float bG, float carbs, float confirmedCorrection) {
        AdvRec_Or_HistoryRec_IN rec = new AdvRec_Or_HistoryRec_IN();
        rec.setConcentration(bG);
        rec.setCarbAmount(carbs);
        rec.setConfirmedCorrectionBolus(confirmedCorrection);
        rec.setCarbRatioInsulin(1f);
        rec.setCarbRatioCarb(10f);
        rec.setInsulinSensitivityInsulin(1f);
        rec.setInsulinSensitivitybG(40f);
        rec.setbGLowerTarget(70f);
        rec.setbGUpperTarget(120f);
        return rec;
    }

    private static void computes(IBolusCalculatorJNI calculator) {
        calculator.ResetBolusAdviceCurrentRecord();
        calculator.ResetBolusAdviceHistoryRecords();
        AdvRec_OUT out = new AdvRec_OUT();

        assertEquals(0, calculator.SetBolusAdviceCurrentRecord(record(200f, 60f, 0f)));
        // The two history readings carry no carbs, only confirmed corrections of 0.5 and 0.25 U.
        assertEquals(0, calculator.SetBolusAdviceHistoryRecords(record(150f, 0f, 0.5f)));
        assertEquals(0, calculator.SetBolusAdviceHistoryRecords(record(140f, 0f, 0.25f)));
        assertEquals(0, calculator.ComputeRecommendedTotalBolus(out));
        // meal 60 g * 1 U / 10 g = 6 U; correction (200 - 120) * 1 U / 40 = 2 U, less 0.75 U already given
        assertEquals(6f, out.getRecommendedMealBolus(), 1e-5f);
        // 2 U − 0.75 U = 1.25 U of correction, and the total is 6 + 1.25 = 7.25 U.
        assertEquals(1.25f, out.getRecommendedCorrectionBolus(), 1e-5f);
        assertEquals(7.25f, out.getRecommendedTotalBolus(), 1e-5f);
        // Record contents is a bit set of the outputs that were filled, and all three bolus bits
        // must be set together.
        assertEquals(AdvRec_OUT.RECORD_CONTENTS_RECOMMENDED_CORRECTION_BOLUS | AdvRec_OUT.RECORD_CONTENTS_RECOMMENDED_MEAL_BOLUS
                | AdvRec_OUT.RECORD_CONTENTS_RECOMMENDED_TOTAL_BOLUS, out.getRecordContents());

        assertEquals(0, calculator.SetBolusAdviceCurrentRecord(record(50f, 0f, 0f)));
        assertEquals(0, calculator.ComputeCarbohydrateSuggestion(out));
        // (70 - 50) * 1 U / 40 = 0.5 U of insulin to cover, at 10 g per U
        assertEquals(5f, out.getCarbSuggestion(), 1e-5f);
        // The same output object now shows only the carb bit, so computing replaces the flags
        // rather than adding to them.
        assertEquals(AdvRec_OUT.RECORD_CONTENTS_CARB_SUGGESTION, out.getRecordContents());

        calculator.ResetBolusAdviceCurrentRecord();
        // With no current record both calls return non-zero; what they leave in out is not
        // checked.
        assertNotEquals(0, calculator.ComputeRecommendedTotalBolus(out));
        assertNotEquals(0, calculator.ComputeCarbohydrateSuggestion(out));
        // Leaves no history records behind for a later test.
        calculator.ResetBolusAdviceHistoryRecords();
    }

    @Test
    public void firstCalculatorComputesBolusAndCarbs() {
        computes(new BolusCalculatorJNI1());
    }

    @Test
    public void secondCalculatorComputesBolusAndCarbs() {
        computes(new BolusCalculatorJNI2());
    }
}

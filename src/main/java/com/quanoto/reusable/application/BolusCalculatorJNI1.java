/*
 * Forwards each interface call to native code in the library named BCC1; no calculation runs in
 * Java here.
 */
package com.quanoto.reusable.application;

public class BolusCalculatorJNI1 implements IBolusCalculatorJNI {

    public native short ComputeCarbohydrateSuggestion(AdvRec_OUT current_bolus_recommendation_out);

    public native short ComputeRecommendedTotalBolus(AdvRec_OUT current_bolus_recommendation_out);

    public native void ResetBolusAdviceCurrentRecord();

    public native void ResetBolusAdviceHistoryRecords();

    public native short SetBolusAdviceCurrentRecord(AdvRec_Or_HistoryRec_IN current_bolus_advice_in);

    public native short SetBolusAdviceHistoryRecords(AdvRec_Or_HistoryRec_IN current_bolus_advice_in);
    static {
        // Runs once, when the class is initialized and before any native method can be called; a
        // missing library raises UnsatisfiedLinkError.
        System.loadLibrary("BCC1");
    }

}

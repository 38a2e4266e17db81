/*
 * Declares the six calls that BolusCalculatorJNI1 and BolusCalculatorJNI2 implement as native
 * methods, so callers can hold either class behind this one type.
 */
package com.quanoto.reusable.application;

public interface IBolusCalculatorJNI {

    short ComputeCarbohydrateSuggestion(AdvRec_OUT current_bolus_recommendation_out);

    short ComputeRecommendedTotalBolus(AdvRec_OUT current_bolus_recommendation_out);

    void ResetBolusAdviceCurrentRecord();

    void ResetBolusAdviceHistoryRecords();

    short SetBolusAdviceCurrentRecord(AdvRec_Or_HistoryRec_IN current_bolus_advice_in);

    short SetBolusAdviceHistoryRecords(AdvRec_Or_HistoryRec_IN current_bolus_advice_in);
}

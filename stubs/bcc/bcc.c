/*
 * Stand-in for the bolus calculator's native libraries BCC1 and BCC2: NOT the real calculator.
 * The real one is C code that can't be had here. This plain version computes a meal bolus, a
 * correction bolus and a carbohydrate suggestion from the records that it is given, so that
 * BolusCalculatorJNI1 and BolusCalculatorJNI2 run. The build compiles this one source twice, with
 * JNI_CLASS=1 for libBCC1.so and JNI_CLASS=2 for libBCC2.so; each library keeps its own state.
 */
#include <jni.h>

#ifndef JNI_CLASS
#error "JNI_CLASS must be 1 or 2"
#endif

#define JNI_NAME3(cls, method) Java_com_quanoto_reusable_application_BolusCalculatorJNI##cls##_##method
#define JNI_NAME2(cls, method) JNI_NAME3(cls, method)
#define JNI_NAME(method) JNI_NAME2(JNI_CLASS, method)

#define HISTORY_CAPACITY 64

/* record_contents bits of AdvRec_OUT */
#define RECORD_CONTENTS_RECOMMENDED_CORRECTION_BOLUS 0x1
#define RECORD_CONTENTS_RECOMMENDED_MEAL_BOLUS 0x2
#define RECORD_CONTENTS_RECOMMENDED_TOTAL_BOLUS 0x4
#define RECORD_CONTENTS_CARB_SUGGESTION 0x8

typedef struct {
    float concentration;
    float carb_amount;
    float carb_ratio_insulin;
    float carb_ratio_carb;
    float insulin_sensitivity_insulin;
    float insulin_sensitivity_bG;
    float bG_lower_target;
    float bG_upper_target;
    float confirmed_correction_bolus;
} Record;

static Record current;
static int has_current = 0;
static Record history[HISTORY_CAPACITY];
static int history_count = 0;

static jmethodID find_method(JNIEnv *env, jobject obj, const char *name, const char *signature)
{
    jclass cls = (*env)->GetObjectClass(env, obj);
    jmethodID id = (*env)->GetMethodID(env, cls, name, signature);
    (*env)->DeleteLocalRef(env, cls);
    return id;
}

static float get_float(JNIEnv *env, jobject obj, const char *getter)
{
    jmethodID id = find_method(env, obj, getter, "()F");
    return id == NULL ? 0.0f : (*env)->CallFloatMethod(env, obj, id);
}

static void set_float(JNIEnv *env, jobject obj, const char *setter, float value)
{
    jmethodID id = find_method(env, obj, setter, "(F)V");
    if (id != NULL)
        (*env)->CallVoidMethod(env, obj, id, value);
}

static void set_record_contents(JNIEnv *env, jobject obj, jshort contents)
{
    jmethodID id = find_method(env, obj, "setRecord_contents", "(S)V");
    if (id != NULL)
        (*env)->CallVoidMethod(env, obj, id, contents);
}

static Record read_record(JNIEnv *env, jobject rec)
{
    Record r;
    r.concentration = get_float(env, rec, "getConcentration");
    r.carb_amount = get_float(env, rec, "getCarbAmount");
    r.carb_ratio_insulin = get_float(env, rec, "getCarbRatioInsulin");
    r.carb_ratio_carb = get_float(env, rec, "getCarbRatioCarb");
    r.insulin_sensitivity_insulin = get_float(env, rec, "getInsulinSensitivityInsulin");
    r.insulin_sensitivity_bG = get_float(env, rec, "getInsulinSensitivitybG");
    r.bG_lower_target = get_float(env, rec, "getbGLowerTarget");
    r.bG_upper_target = get_float(env, rec, "getbGUpperTarget");
    r.confirmed_correction_bolus = get_float(env, rec, "getConfirmedCorrectionBolus");
    return r;
}

JNIEXPORT jshort JNICALL JNI_NAME(SetBolusAdviceCurrentRecord)(JNIEnv *env, jobject self, jobject rec)
{
    current = read_record(env, rec);
    has_current = 1;
    return 0;
}

JNIEXPORT void JNICALL JNI_NAME(ResetBolusAdviceCurrentRecord)(JNIEnv *env, jobject self)
{
    has_current = 0;
}

JNIEXPORT jshort JNICALL JNI_NAME(SetBolusAdviceHistoryRecords)(JNIEnv *env, jobject self, jobject rec)
{
    if (history_count >= HISTORY_CAPACITY)
        return 1;
    history[history_count++] = read_record(env, rec);
    return 0;
}

JNIEXPORT void JNICALL JNI_NAME(ResetBolusAdviceHistoryRecords)(JNIEnv *env, jobject self)
{
    history_count = 0;
}

JNIEXPORT jshort JNICALL JNI_NAME(ComputeRecommendedTotalBolus)(JNIEnv *env, jobject self, jobject out)
{
    if (!has_current)
        return 1;

    double bG = current.concentration;
    double meal = (double) current.carb_amount * current.carb_ratio_insulin / current.carb_ratio_carb;
    double correction = 0.0;
    if (bG > current.bG_upper_target)
        correction = (bG - current.bG_upper_target) * current.insulin_sensitivity_insulin / current.insulin_sensitivity_bG;
    for (int i = 0; i < history_count; i++)
        correction -= history[i].confirmed_correction_bolus;
    if (correction < 0.0)
        correction = 0.0;

    set_float(env, out, "setRecommended_meal_bolus", (float) meal);
    set_float(env, out, "setRecommended_correction_bolus", (float) correction);
    set_float(env, out, "setRecommended_total_bolus", (float) (meal + correction));
    set_record_contents(env, out, RECORD_CONTENTS_RECOMMENDED_CORRECTION_BOLUS
            | RECORD_CONTENTS_RECOMMENDED_MEAL_BOLUS | RECORD_CONTENTS_RECOMMENDED_TOTAL_BOLUS);
    return 0;
}

JNIEXPORT jshort JNICALL JNI_NAME(ComputeCarbohydrateSuggestion)(JNIEnv *env, jobject self, jobject out)
{
    if (!has_current)
        return 1;

    double bG = current.concentration;
    double carbs = 0.0;
    if (bG < current.bG_lower_target)
        carbs = (current.bG_lower_target - bG) * current.insulin_sensitivity_insulin / current.insulin_sensitivity_bG
                * current.carb_ratio_carb / current.carb_ratio_insulin;

    set_float(env, out, "setCarb_suggestion", (float) carbs);
    set_record_contents(env, out, RECORD_CONTENTS_CARB_SUGGESTION);
    return 0;
}

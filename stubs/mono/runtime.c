/*
 * Stand-in for the managed runtime's native part: NOT the real runtime. It binds the native methods
 * that a class lists in mono.android.Runtime.register to small functions that call back
 * Runtime.invoke with the handler's index, the peer and the argument. Only the two forms that the
 * views use are served: one object argument, returning void or boolean. The build compiles it into
 * target/native/libmonoruntime.so.
 */
#include <jni.h>
#include <string.h>

#define POOL_SIZE 16

static jclass runtime_class;
static jmethodID invoke_method;

static jboolean invoke(JNIEnv *env, jint index, jobject peer, jobject argument) {
    return (*env)->CallStaticBooleanMethod(env, runtime_class, invoke_method, index, peer, argument);
}

/* One function of each form for handler index i. */
#define PEER_METHODS(i) \
    static void peer_void_##i(JNIEnv *env, jobject peer, jobject argument) { \
        invoke(env, i, peer, argument); \
    } \
    static jboolean peer_boolean_##i(JNIEnv *env, jobject peer, jobject argument) { \
        return invoke(env, i, peer, argument); \
    }

PEER_METHODS(0) PEER_METHODS(1) PEER_METHODS(2) PEER_METHODS(3)
PEER_METHODS(4) PEER_METHODS(5) PEER_METHODS(6) PEER_METHODS(7)
PEER_METHODS(8) PEER_METHODS(9) PEER_METHODS(10) PEER_METHODS(11)
PEER_METHODS(12) PEER_METHODS(13) PEER_METHODS(14) PEER_METHODS(15)

static void *const void_pool[POOL_SIZE] = {
    peer_void_0, peer_void_1, peer_void_2, peer_void_3, peer_void_4, peer_void_5, peer_void_6,
    peer_void_7, peer_void_8, peer_void_9, peer_void_10, peer_void_11, peer_void_12, peer_void_13,
    peer_void_14, peer_void_15,
};

static void *const boolean_pool[POOL_SIZE] = {
    peer_boolean_0, peer_boolean_1, peer_boolean_2, peer_boolean_3, peer_boolean_4,
    peer_boolean_5, peer_boolean_6, peer_boolean_7, peer_boolean_8, peer_boolean_9,
    peer_boolean_10, peer_boolean_11, peer_boolean_12, peer_boolean_13, peer_boolean_14,
    peer_boolean_15,
};

JNIEXPORT void JNICALL Java_mono_android_Runtime_bind(JNIEnv *env, jclass runtime, jclass target,
                                                      jstring name, jstring signature, jint index) {
    if (index < 0 || index >= POOL_SIZE) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalStateException"),
                         "the runtime stand-in's pool of native functions is full");
        return;
    }
    if (runtime_class == NULL) {
        runtime_class = (*env)->NewGlobalRef(env, runtime);
        invoke_method = (*env)->GetStaticMethodID(env, runtime, "invoke",
                                                  "(ILjava/lang/Object;Ljava/lang/Object;)Z");
    }
    const char *method_name = (*env)->GetStringUTFChars(env, name, NULL);
    const char *method_signature = (*env)->GetStringUTFChars(env, signature, NULL);
    JNINativeMethod method = {
        (char *) method_name,
        (char *) method_signature,
        method_signature[strlen(method_signature) - 1] == 'Z' ? boolean_pool[index] : void_pool[index],
    };
    (*env)->RegisterNatives(env, target, &method, 1);
    (*env)->ReleaseStringUTFChars(env, name, method_name);
    (*env)->ReleaseStringUTFChars(env, signature, method_signature);
}

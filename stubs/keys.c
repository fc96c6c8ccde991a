/*
 * Stand-in for the native key library "keys" that SplashActivity loads. The real library hides the
 * app's keys; this one holds none. Each getter hands back the value of an environment variable, which
 * the build and the start set to development values: HEYTUBE_KEY_NETWORK, HEYTUBE_KEY_DATA,
 * HEYTUBE_KEY_VIDEOID and HEYTUBE_GOOGLE_API_KEY. An unset variable gives "".
 */
#include <jni.h>
#include <stdlib.h>

static jstring env_string(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value ? value : "");
}

JNIEXPORT jstring JNICALL Java_com_evmevex_heytube_SplashActivity_getNativeKeyForEncNetwork(JNIEnv *env, jobject self) {
    return env_string(env, "HEYTUBE_KEY_NETWORK");
}

JNIEXPORT jstring JNICALL Java_com_evmevex_heytube_SplashActivity_getNativeKeyForEncData(JNIEnv *env, jobject self) {
    return env_string(env, "HEYTUBE_KEY_DATA");
}

JNIEXPORT jstring JNICALL Java_com_evmevex_heytube_SplashActivity_getNativeKeyForEncVideoID(JNIEnv *env, jobject self) {
    return env_string(env, "HEYTUBE_KEY_VIDEOID");
}

JNIEXPORT jstring JNICALL Java_com_evmevex_heytube_SplashActivity_getNativeGoogleAPIKey(JNIEnv *env, jobject self) {
    return env_string(env, "HEYTUBE_GOOGLE_API_KEY");
}

/*
 * native-lib: the natives of utils/SecureKeyLibrary.kt (a Kotlin object, so instance methods).
 * Every value comes from the environment of the running process; none is kept in this source.
 *   PD_DEFAULT_LMD_KEY    default database key: its first 32 bytes, written as hex
 *   PD_DEFAULT_INNER_KEY  default inner key: its first 16 bytes, written as hex
 *   PD_DROPBOX_APP_KEY, PD_BOX_APP_KEY, PD_BOX_APP_SECRET, PD_BOX_REDIRECT_URL,
 *   PD_HIDRIVE_APP_KEY, PD_HIDRIVE_APP_SECRET, PD_PWNED_APP_KEY   service keys, plain text
 * A missing or malformed key variable throws IllegalStateException; a missing service key
 * gives "".
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define JNI_NAME(name) Java_de_velmerix_passworddepot_utils_SecureKeyLibrary_##name

static void throw_state(JNIEnv *env, const char *name, const char *problem) {
    char message[160];
    snprintf(message, sizeof(message), "%s %s", name, problem);
    jclass cls = (*env)->FindClass(env, "java/lang/IllegalStateException");
    if (cls != NULL)
        (*env)->ThrowNew(env, cls, message);
}

static int hex_value(char c) {
    if (c >= '0' && c <= '9') return c - '0';
    if (c >= 'a' && c <= 'f') return c - 'a' + 10;
    if (c >= 'A' && c <= 'F') return c - 'A' + 10;
    return -1;
}

/* The first size bytes of the hex text in the variable. */
static jbyteArray hex_env_bytes(JNIEnv *env, const char *name, jsize size) {
    const char *hex = getenv(name);
    if (hex == NULL) {
        throw_state(env, name, "is not set");
        return NULL;
    }
    if (strlen(hex) < (size_t) size * 2) {
        throw_state(env, name, "is too short for the key");
        return NULL;
    }
    jbyte bytes[64];
    for (jsize i = 0; i < size; i++) {
        int hi = hex_value(hex[2 * i]);
        int lo = hex_value(hex[2 * i + 1]);
        if (hi < 0 || lo < 0) {
            throw_state(env, name, "must hold hex characters only");
            return NULL;
        }
        bytes[i] = (jbyte) ((hi << 4) | lo);
    }
    jbyteArray result = (*env)->NewByteArray(env, size);
    if (result != NULL)
        (*env)->SetByteArrayRegion(env, result, 0, size, bytes);
    return result;
}

static jstring env_string(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value == NULL ? "" : value);
}

JNIEXPORT jbyteArray JNICALL JNI_NAME(getDefaultLMDKey)(JNIEnv *env, jobject thiz) {
    return hex_env_bytes(env, "PD_DEFAULT_LMD_KEY", 32);
}

JNIEXPORT jbyteArray JNICALL JNI_NAME(getDefaultInnerKey)(JNIEnv *env, jobject thiz) {
    return hex_env_bytes(env, "PD_DEFAULT_INNER_KEY", 16);
}

JNIEXPORT jstring JNICALL JNI_NAME(getDropboxAppKey)(JNIEnv *env, jobject thiz) {
    return env_string(env, "PD_DROPBOX_APP_KEY");
}

JNIEXPORT jstring JNICALL JNI_NAME(getBoxAppKey)(JNIEnv *env, jobject thiz) {
    return env_string(env, "PD_BOX_APP_KEY");
}

JNIEXPORT jstring JNICALL JNI_NAME(getBoxAppSecret)(JNIEnv *env, jobject thiz) {
    return env_string(env, "PD_BOX_APP_SECRET");
}

JNIEXPORT jstring JNICALL JNI_NAME(getBoxRedirectUrl)(JNIEnv *env, jobject thiz) {
    return env_string(env, "PD_BOX_REDIRECT_URL");
}

JNIEXPORT jstring JNICALL JNI_NAME(getHiDriveAppKey)(JNIEnv *env, jobject thiz) {
    return env_string(env, "PD_HIDRIVE_APP_KEY");
}

JNIEXPORT jstring JNICALL JNI_NAME(getHiDriveAppSecret)(JNIEnv *env, jobject thiz) {
    return env_string(env, "PD_HIDRIVE_APP_SECRET");
}

JNIEXPORT jstring JNICALL JNI_NAME(getPwnedAppKey)(JNIEnv *env, jobject thiz) {
    return env_string(env, "PD_PWNED_APP_KEY");
}

/*
 * native-lib: the natives of network/enterprise/ECDH.java, on OpenSSL's libcrypto.
 * Encoding shared with the enterprise server (stubs/servers/enterpriseserver uses the same):
 *   group id  the TLS named-group number: 23 secp256r1 (P-256), 24 secp384r1, 25 secp521r1
 *   key text  the upper-case hex of the uncompressed point (04 || X || Y); getPublicKey returns it as ASCII bytes
 *   secret    the X coordinate of the shared point (plain ECDH), one int 0..255 a byte
 * Each ECDH object keeps its own key pair and peer key, found by the object itself; the natives take a lock, as
 * connections may shake hands on several threads.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <openssl/core_names.h>
#include <openssl/evp.h>
#include <openssl/params.h>

#define ECDH_NAME(name) Java_de_velmerix_passworddepot_network_enterprise_ECDH_##name

struct ecdh_state {
    jweak owner;
    const char *group;
    EVP_PKEY *key;
    EVP_PKEY *peer;
    struct ecdh_state *next;
};

static struct ecdh_state *states = NULL;
static pthread_mutex_t states_lock = PTHREAD_MUTEX_INITIALIZER;

static void throw_runtime(JNIEnv *env, const char *message) {
    jclass cls = (*env)->FindClass(env, "java/lang/RuntimeException");
    if (cls != NULL)
        (*env)->ThrowNew(env, cls, message);
}

static const char *group_name(jint id) {
    switch (id) {
        case 23: return "P-256";
        case 24: return "P-384";
        case 25: return "P-521";
        default: return NULL;
    }
}

static void free_state(JNIEnv *env, struct ecdh_state *state) {
    EVP_PKEY_free(state->key);
    EVP_PKEY_free(state->peer);
    (*env)->DeleteWeakGlobalRef(env, state->owner);
    free(state);
}

/* The state of this object; on the way, the states of collected objects are freed. */
static struct ecdh_state *find_state(JNIEnv *env, jobject thiz) {
    struct ecdh_state **link = &states, *found = NULL;
    while (*link != NULL) {
        struct ecdh_state *state = *link;
        if ((*env)->IsSameObject(env, state->owner, NULL)) {
            *link = state->next;
            free_state(env, state);
            continue;
        }
        if ((*env)->IsSameObject(env, state->owner, thiz))
            found = state;
        link = &state->next;
    }
    return found;
}

static void ecdh_init(JNIEnv *env, jobject thiz, jint groupId) {
    const char *group = group_name(groupId);
    if (group == NULL) {
        throw_runtime(env, "Unsupported ECDH group");
        return;
    }
    EVP_PKEY *key = EVP_PKEY_Q_keygen(NULL, NULL, "EC", group);
    if (key == NULL) {
        throw_runtime(env, "ECDH key generation failed");
        return;
    }
    struct ecdh_state *state = find_state(env, thiz);
    if (state == NULL) {
        state = calloc(1, sizeof(*state));
        state->owner = (*env)->NewWeakGlobalRef(env, thiz);
        state->next = states;
        states = state;
    }
    EVP_PKEY_free(state->key);
    EVP_PKEY_free(state->peer);
    state->group = group;
    state->key = key;
    state->peer = NULL;
}

static jbyteArray ecdh_getPublicKey(JNIEnv *env, jobject thiz) {
    struct ecdh_state *state = find_state(env, thiz);
    unsigned char point[160];
    size_t size = 0;
    if (state == NULL || !EVP_PKEY_get_octet_string_param(state->key, OSSL_PKEY_PARAM_ENCODED_PUBLIC_KEY,
                                                          point, sizeof(point), &size)) {
        throw_runtime(env, "ECDH has no key pair");
        return NULL;
    }
    char hex[2 * sizeof(point)];
    for (size_t i = 0; i < size; i++) {
        hex[2 * i] = "0123456789ABCDEF"[point[i] >> 4];
        hex[2 * i + 1] = "0123456789ABCDEF"[point[i] & 15];
    }
    jbyteArray result = (*env)->NewByteArray(env, (jsize) (2 * size));
    if (result != NULL)
        (*env)->SetByteArrayRegion(env, result, 0, (jsize) (2 * size), (const jbyte *) hex);
    return result;
}

static void ecdh_setPeerKey(JNIEnv *env, jobject thiz, jstring key) {
    struct ecdh_state *state = find_state(env, thiz);
    if (state == NULL || key == NULL) {
        throw_runtime(env, "ECDH has no key pair or no peer key");
        return;
    }
    const char *hex = (*env)->GetStringUTFChars(env, key, NULL);
    size_t size = strlen(hex) / 2;
    unsigned char point[160];
    int valid = size > 0 && size <= sizeof(point) && strlen(hex) % 2 == 0;
    for (size_t i = 0; valid && i < size; i++) {
        unsigned int byte;
        valid = sscanf(hex + 2 * i, "%2x", &byte) == 1;
        point[i] = (unsigned char) byte;
    }
    (*env)->ReleaseStringUTFChars(env, key, hex);
    EVP_PKEY *peer = NULL;
    if (valid) {
        OSSL_PARAM params[] = {
            OSSL_PARAM_construct_utf8_string(OSSL_PKEY_PARAM_GROUP_NAME, (char *) state->group, 0),
            OSSL_PARAM_construct_octet_string(OSSL_PKEY_PARAM_PUB_KEY, point, size),
            OSSL_PARAM_construct_end()
        };
        EVP_PKEY_CTX *ctx = EVP_PKEY_CTX_new_from_name(NULL, "EC", NULL);
        if (ctx == NULL || EVP_PKEY_fromdata_init(ctx) <= 0
                || EVP_PKEY_fromdata(ctx, &peer, EVP_PKEY_PUBLIC_KEY, params) <= 0)
            peer = NULL;
        EVP_PKEY_CTX_free(ctx);
    }
    if (peer == NULL) {
        throw_runtime(env, "Invalid ECDH peer key");
        return;
    }
    EVP_PKEY_free(state->peer);
    state->peer = peer;
}

static jintArray ecdh_getCommonSecretImpl(JNIEnv *env, jobject thiz) {
    struct ecdh_state *state = find_state(env, thiz);
    if (state == NULL || state->peer == NULL) {
        throw_runtime(env, "ECDH has no peer key");
        return NULL;
    }
    unsigned char secret[80];
    size_t size = sizeof(secret);
    EVP_PKEY_CTX *ctx = EVP_PKEY_CTX_new(state->key, NULL);
    int ok = ctx != NULL && EVP_PKEY_derive_init(ctx) > 0 && EVP_PKEY_derive_set_peer(ctx, state->peer) > 0
            && EVP_PKEY_derive(ctx, secret, &size) > 0;
    EVP_PKEY_CTX_free(ctx);
    if (!ok) {
        throw_runtime(env, "ECDH key agreement failed");
        return NULL;
    }
    jint values[80];
    for (size_t i = 0; i < size; i++)
        values[i] = secret[i];
    jintArray result = (*env)->NewIntArray(env, (jsize) size);
    if (result != NULL)
        (*env)->SetIntArrayRegion(env, result, 0, (jsize) size, values);
    return result;
}

JNIEXPORT void JNICALL ECDH_NAME(init)(JNIEnv *env, jobject thiz, jint groupId) {
    pthread_mutex_lock(&states_lock);
    ecdh_init(env, thiz, groupId);
    pthread_mutex_unlock(&states_lock);
}

JNIEXPORT jbyteArray JNICALL ECDH_NAME(getPublicKey)(JNIEnv *env, jobject thiz) {
    pthread_mutex_lock(&states_lock);
    jbyteArray result = ecdh_getPublicKey(env, thiz);
    pthread_mutex_unlock(&states_lock);
    return result;
}

JNIEXPORT void JNICALL ECDH_NAME(setPeerKey)(JNIEnv *env, jobject thiz, jstring key) {
    pthread_mutex_lock(&states_lock);
    ecdh_setPeerKey(env, thiz, key);
    pthread_mutex_unlock(&states_lock);
}

JNIEXPORT jintArray JNICALL ECDH_NAME(getCommonSecretImpl)(JNIEnv *env, jobject thiz) {
    pthread_mutex_lock(&states_lock);
    jintArray result = ecdh_getCommonSecretImpl(env, thiz);
    pthread_mutex_unlock(&states_lock);
    return result;
}

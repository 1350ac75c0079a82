/*
 * Stand-in for the native part of the .NET for Android runtime: binds a peer's n_ natives
 * (JNI RegisterNatives) to one C function per JNI signature shape, each of which calls the
 * matching static dispatcher of mono.android.Runtime, which runs the managed peer's method.
 */
#include <jni.h>
#include <string.h>

static jclass runtime;

static jmethodID dispatcher(JNIEnv *env, const char *name, const char *signature) {
    return (*env)->GetStaticMethodID(env, runtime, name, signature);
}

static void vII(JNIEnv *env, jobject self, jint a, jint b) {
    (*env)->CallStaticVoidMethod(env, runtime, dispatcher(env, "vII", "(Ljava/lang/Object;II)V"), self, a, b);
}

static void vIIII(JNIEnv *env, jobject self, jint a, jint b, jint c, jint d) {
    (*env)->CallStaticVoidMethod(env, runtime, dispatcher(env, "vIIII", "(Ljava/lang/Object;IIII)V"),
                                 self, a, b, c, d);
}

static void vL(JNIEnv *env, jobject self, jobject a) {
    (*env)->CallStaticVoidMethod(env, runtime, dispatcher(env, "vL", "(Ljava/lang/Object;Ljava/lang/Object;)V"),
                                 self, a);
}

static jboolean zL(JNIEnv *env, jobject self, jobject a) {
    return (*env)->CallStaticBooleanMethod(env, runtime,
                                           dispatcher(env, "zL", "(Ljava/lang/Object;Ljava/lang/Object;)Z"), self, a);
}

/* Returns false for a signature shape that has no function here. */
JNIEXPORT jboolean JNICALL Java_mono_android_Runtime_bind(JNIEnv *env, jclass cls, jclass peer, jstring name,
                                                          jstring signature) {
    if (runtime == NULL) {
        runtime = (*env)->NewGlobalRef(env, cls);
    }
    const char *sig = (*env)->GetStringUTFChars(env, signature, NULL);
    /* One object argument: "(L...;)" then the return type, the end of the string. */
    const char *object = sig[1] == 'L' ? strchr(sig, ';') : NULL;
    char ret = object != NULL && object[1] == ')' && object[3] == '\0' ? object[2] : 0;
    void *fn = strcmp(sig, "(II)V") == 0 ? (void *) vII
            : strcmp(sig, "(IIII)V") == 0 ? (void *) vIIII
            : ret == 'V' ? (void *) vL
            : ret == 'Z' ? (void *) zL : NULL;
    JNINativeMethod method = {(char *) (*env)->GetStringUTFChars(env, name, NULL), (char *) sig, fn};
    jboolean bound = fn != NULL && (*env)->RegisterNatives(env, peer, &method, 1) == 0;
    (*env)->ReleaseStringUTFChars(env, name, method.name);
    (*env)->ReleaseStringUTFChars(env, signature, sig);
    return bound;
}

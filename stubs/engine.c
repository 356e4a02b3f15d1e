/* Stand-in for the game's engine library: DLSDKManager's called natives log what they got. */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *text) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_evveza_common_DLSDKManager_login(JNIEnv *env, jobject self, jstring str) {
    const char *s = (*env)->GetStringUTFChars(env, str, NULL);
    char text[512];
    snprintf(text, sizeof text, "login %s", s);
    (*env)->ReleaseStringUTFChars(env, str, s);
    say(env, text);
}

JNIEXPORT void JNICALL Java_com_evveza_common_DLSDKManager_payCancel(JNIEnv *env, jobject self) {
    say(env, "payCancel");
}

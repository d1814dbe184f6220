#include <jni.h>

/* The key App keeps (its first 64 characters) for the encrypted copy of the database. */
JNIEXPORT jstring JNICALL
Java_us_com_melvonia_App_stringFromJNI(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "5f3a9c1e7b2d4a6088e1c3f5d7b9a2c4e6f8091b3d5f7a9c2e4b6d8f0a1c3e5b7d");
}

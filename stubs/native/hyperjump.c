/* Stand-in for the device's native renderer, the library "hyperjump" that GLScreenView loads.
 * Holds only the natives com.brarotra.ndk.JNILibrary calls, and keeps what it is given. */
#include <jni.h>
#include <stdlib.h>

static int *textureData, *animationData;
static jsize textureLength, animationLength;
static int width, height, started;
static double stepTime;

static int *copy(JNIEnv *env, jintArray a, int *old, jsize *length) {
	free(old);
	*length = (*env)->GetArrayLength(env, a);
	int *c = malloc(sizeof(int) * (*length ? *length : 1));
	(*env)->GetIntArrayRegion(env, a, 0, *length, (jint *) c);
	return c;
}

JNIEXPORT void JNICALL Java_com_brarotra_ndk_JNILibrary_appStart(JNIEnv *env, jclass c) {
	started = 1;
}

JNIEXPORT void JNICALL Java_com_brarotra_ndk_JNILibrary_deviceReset(JNIEnv *env, jclass c, jint w, jint h) {
	width = w;
	height = h;
}

JNIEXPORT void JNICALL Java_com_brarotra_ndk_JNILibrary_step(JNIEnv *env, jclass c, jfloat delta) {
	stepTime += delta;
}

JNIEXPORT void JNICALL Java_com_brarotra_ndk_JNILibrary_setTextureData(JNIEnv *env, jclass c, jintArray data) {
	textureData = copy(env, data, textureData, &textureLength);
}

JNIEXPORT void JNICALL Java_com_brarotra_ndk_JNILibrary_setAnimationData(JNIEnv *env, jclass c, jintArray data) {
	animationData = copy(env, data, animationData, &animationLength);
}

/* Stand-in for the game's closed native library GameApi: fakeApp does nothing here. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_game_start_GameActivity_fakeApp(JNIEnv *env, jobject self, jobject context) {
}

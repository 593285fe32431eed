/*
 * Stand-in for the maker's native library masonsdkjni (not available): a small
 * replacement with only the natives that common.JNILib's callers use.
 *  sexkou(card, wish): 1 when the played card meets the wish (one of four kinds), else 0.
 *  xw2/xw3(wish, who): the wish's name as shown after "想要:" (xw3 for the other text mode).
 *  si(context): the package check; this stand-in never answers 1150, so the check stays in force.
 *  jj(): what runs when that check fails: it answers the game's cheating notice.
 */
#include <jni.h>

static const char *const names2[2][4] = {
    {"温柔", "热情", "持久", "新奇"},
    {"爱抚", "拥抱", "亲吻", "缠绵"}};
static const char *const names3[2][4] = {
    {"轻柔", "激昂", "耐心", "花样"},
    {"抚摸", "依偎", "香吻", "厮守"}};

static jstring wish_name(JNIEnv *env, const char *const names[2][4], jint wish, jint who) {
    int w = ((wish % 4) + 4) % 4;
    return (*env)->NewStringUTF(env, names[who == 0 ? 0 : 1][w]);
}

JNIEXPORT jint JNICALL Java_common_JNILib_sexkou(JNIEnv *env, jclass cls, jint card, jint wish) {
    return (((card % 4) + 4) % 4) == wish ? 1 : 0;
}

JNIEXPORT jstring JNICALL Java_common_JNILib_xw2(JNIEnv *env, jclass cls, jint wish, jint who) {
    return wish_name(env, names2, wish, who);
}

JNIEXPORT jstring JNICALL Java_common_JNILib_xw3(JNIEnv *env, jclass cls, jint wish, jint who) {
    return wish_name(env, names3, wish, who);
}

JNIEXPORT jint JNICALL Java_common_JNILib_si(JNIEnv *env, jclass cls, jobject context) {
    return 0;
}

JNIEXPORT jstring JNICALL Java_common_JNILib_jj(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "数据异常！请放弃作弊！");
}

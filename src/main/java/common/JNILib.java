/*
 * A static bridge to native methods in the masonsdkjni library, which loads when the class
 * initialises. fetchString chooses between xw2 and xw3 by GameState.gameMode, and uses xw3 only in
 * mode 69.
 */
package common;

import android.content.Context;

public class JNILib {

    static GameDatabase database = new GameDatabase();

    static {
        // If the library is missing, this throws UnsatisfiedLinkError and the class cannot
        // initialise.
        System.loadLibrary("masonsdkjni");
    }

    public static native String jj();

    public static native int sexkou(int bianliang, int liuyi);

   

    public static String fetchString(int selectedId, int blanks) {
        String resultString;
        if (GameState.gameMode != 69) {
            resultString = xw2(selectedId, blanks);
        } else {
            resultString = xw3(selectedId, blanks);
        }
        return resultString;
    }

    public static native String hz2(int i, int j, Context context);

    public static native String xw2(int i, int j);

    public static native String xw3(int i, int j);

    public static native String sql(int index, Context context);
    public static native int si(Context context);
}

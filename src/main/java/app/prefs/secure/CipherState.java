/*
 * Static offset, counter and character table shared by preference code here.
 */
package app.prefs.secure;

public final class CipherState {

    public static int offset;
    public static int counter = 1;
    public static char[] table = {};
}

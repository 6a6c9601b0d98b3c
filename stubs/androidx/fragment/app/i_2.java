// Stand-in for the library's string helper.
package androidx.fragment.app;

public final class i_2 {
    private i_2() {
    }

    public static String a(String a, String b, String c) {
        return a + b + c;
    }
}

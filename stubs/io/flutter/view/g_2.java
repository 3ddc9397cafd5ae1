// Stand-in for an R8-merged string helper of the Flutter build (not rebuilt here): concatenations.
package io.flutter.view;

public final class g_2 {
    private g_2() {
    }

    public static String i(String a, String b, String c) {
        return a + b + c;
    }

    public static String e(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}

package vf;

import java.util.Objects;

public final class j_2 {
    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static int f(int first, int second) {
        return Integer.compare(first, second);
    }
}

package if_;

import java.util.Arrays;

public final class i_2 {
    public static boolean k(String[] values, String value) {
        return Arrays.asList(values).contains(value);
    }
}

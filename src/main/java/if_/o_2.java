package if_;

import java.util.Arrays;
import java.util.List;

public final class o_2 {
    @SafeVarargs
    public static <T> List<T> h(T... elements) {
        return Arrays.asList(elements);
    }
}

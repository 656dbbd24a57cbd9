/*
 * Value object pairing a required name with an argument array that may be null. equals compares
 * args through Intrinsics.areEqual, while hashCode and toString go through the Arrays helpers on
 * its contents.
 */
package app.security;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

// Holds a name and optional arguments
public final class Invocation {
    public final String name;
    public final String[] args;

    public Invocation(String name, String[] args) {
        // Rejects a null name up front, so hashCode can call name.hashCode without a null check;
        // args may stay null.
        Intrinsics.checkNotNull(name, StringDecoder.decodeString("7D3BEB0F"));
        this.name = name;

        this.args = args;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Invocation)) return false;

        Invocation that = (Invocation) other;
        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        if (!Intrinsics.areEqual(this.args, that.args)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        // A null args array adds 0, so a name hash h gives 31*h.
        result = 31 * result + (args == null ? 0 : Arrays.hashCode(args));
        return result;
    }

    @Override
    public String toString() {
        return StringDecoder.decodeString("4328E91AE361B55A6CF79F7D5540") + name + StringDecoder.xorToString(StringDecoder.hexToBytes("3F7AF00BEA66A41E")) + Arrays.toString(args) + ")";
    }
}

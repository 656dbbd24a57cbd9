/*
 * Eight Integer constants, every one of them null. Unboxing any of them to int throws
 * NullPointerException, so they can only be passed or compared as references.
 */
package app.security;

public final class Placeholders {
    public static final Integer first = null;
    public static final Integer second = null;
    public static final Integer third = null;
    public static final Integer fourth = null;
    public static final Integer fifth = null;
    public static final Integer sixth = null;
    public static final Integer seventh = null;
    public static final Integer eighth = null;
}

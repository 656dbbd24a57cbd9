package com.aheaditec.talsec_security.security;

import android.content.Context;
import android.util.Pair;

import java.security.cert.X509Certificate;

/**
 * Stand-in for the native library, which can't be had here: it answers as a device on which the
 * native checks find nothing.
 */
public final class Natives {
    public static final Natives a = new Natives();

    public Pair<String, X509Certificate> a(Context context, String[] values) {
        return null;
    }

    public boolean b(String[] values) {
        return false;
    }

    public byte[] c(String first, String second, String third, String fourth, String fifth) {
        return null;
    }

    public String d(Context context, String[] values) {
        return null;
    }

    public String e(Context context, String[] values) {
        return null;
    }

    public boolean h() {
        return false;
    }

    public String[] i() {
        return new String[0];
    }

    public boolean j() {
        return true;
    }

    public boolean k() {
        return false;
    }

    public boolean l() {
        return false;
    }
}

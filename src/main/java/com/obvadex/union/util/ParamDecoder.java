/*
 * Decodes Base64 text into a UTF-8 string after trimming surrounding whitespace. Null input, or
 * text that Base64 rejects, yields null, and the rejection is logged.
 */
package com.obvadex.union.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class ParamDecoder {

    /** Base64 文本解码；null 或无法解码时返回 null */
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            // Base64.DEFAULT accepts line breaks inside the text. Bytes that are not valid UTF-8
            // become replacement characters rather than an error.
            return new String(Base64.decode(text.trim(), Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            EgLog.log("ParamDecoder.decode error: " + e.getMessage());
            return null;
        }
    }
}

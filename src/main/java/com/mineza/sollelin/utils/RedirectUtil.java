/*
 * Tells whether an HTTP status code is a redirect code (300–303, 307 or 308); 304, 305 and 306 do
 * not count.
 */
package com.mineza.sollelin.utils;

import java.util.ArrayList;
import java.util.List;

public class RedirectUtil {
    public static final List<Integer> redirectCodes = new ArrayList<Integer>() {{
        add(300);
        add(301);
        add(302);
        add(303);
        add(307);
        add(308);
    }};

    public static boolean isRedirectCode(int code) {
        return redirectCodes.contains(code);
    }
}

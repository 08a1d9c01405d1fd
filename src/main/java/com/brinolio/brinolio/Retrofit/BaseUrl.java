/*
 * Supplies the server address for ApiClient and checks email text against a simple pattern.
 */
package com.brinolio.brinolio.Retrofit;

import java.util.regex.Pattern;

public class BaseUrl {

    /**
     * The server address is a setting, read from the system property "brinolio.server" each time
     * it is asked for. Without it the app talks to a server on this machine.
     */
    public static String getBaseUrl() {
        String url = System.getProperty("brinolio.server", "http://127.0.0.1:8089/");
        // Retrofit needs a base URL that ends with "/".
        return url.endsWith("/") ? url : url + "/";
    }

    private static final Pattern EMAIL_PATTERN =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    public static boolean isValidEmailId(String email) {
        return email != null && EMAIL_PATTERN.matcher(email).matches();
    }
}

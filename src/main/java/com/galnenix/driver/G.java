/*
 * Holds the server base URL: the driver.base_url system property, or a local default.
 */
package com.galnenix.driver;

public class G {
    public static final String BaseUrl = System.getProperty("driver.base_url", "http://localhost:8080/");
}

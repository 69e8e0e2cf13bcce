/*
 * Gives CityAddService a second class name; its private constructor allows no instances.
 */
package com.ads;

/** CityAddService under the name the weather pages use. */
public class CityAddManager extends CityAddService {
    private CityAddManager() {
    }
}

/*
 * Read-only holder of one place name; no setter or constructor here assigns placeName.
 */
package com.ralroRio.Model;

public class PlacesByGoogle {

    private String placeName;

    public String getPlaceName() {
        return placeName;
    }
}

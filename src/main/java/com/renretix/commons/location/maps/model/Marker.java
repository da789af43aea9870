package com.renretix.commons.location.maps.model;

/**
 * A marker on the map.
 */
public interface Marker {

    LatLng getPosition();

    void setPosition(LatLng position);

    /** Takes the marker off the map. */
    void remove();
}

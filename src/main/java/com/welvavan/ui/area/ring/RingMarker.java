/*
 * Marker interface declaring no methods or constants.
 */
package com.welvavan.ui.area.ring;

public interface RingMarker {
}

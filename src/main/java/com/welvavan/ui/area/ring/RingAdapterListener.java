/*
 * Empty interface whose instance RingListItemAdapter accepts through setListener.
 */
package com.welvavan.ui.area.ring;

public abstract interface RingAdapterListener
{
}

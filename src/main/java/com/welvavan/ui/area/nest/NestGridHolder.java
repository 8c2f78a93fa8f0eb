/*
 * Caches the title text, logo image and enclosing container for each of a grid row's four cells.
 * It is stored as the row view's tag, so a recycled row is rebound without looking its views up
 * again.
 */
package com.welvavan.ui.area.nest;

import android.view.View;
import android.widget.TextView;

import com.welvavan.framework.base.volley.toolbox.NetworkImageView;

final class NestGridHolder {
    TextView desc1;
    NetworkImageView image1;
    View container1;
    
    TextView desc2;
    NetworkImageView image2;
    View container2;
    
    TextView desc3;
    NetworkImageView image3;
    View container3;
    
    TextView desc4;
    NetworkImageView image4;
    View container4;
}

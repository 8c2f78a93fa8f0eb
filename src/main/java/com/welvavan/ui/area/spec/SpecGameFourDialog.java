/*
 * Dialog fragment that shows the description of one game item passed in its arguments and wires up
 * a detail button. The item is stored under the same key in the arguments and in the saved state,
 * so it survives recreation of the fragment.
 */
package com.welvavan.ui.area.spec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvavan.R;
import com.welvavan.module.area.spec.ZoneGameItem;

public class SpecGameFourDialog extends NoMaskDialog {
    private TextView descView;
    ZoneGameItem info;

    public static SpecGameFourDialog newInstance(ZoneGameItem item) {
        SpecGameFourDialog f = new SpecGameFourDialog();
        Bundle args = new Bundle();
        args.putParcelable("ARG_INFO", item);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_spec_zone_four, container, false);
        this.descView = (TextView) contentView.findViewById(R.id.desc);
        // On first creation the item comes from the arguments, and after recreation it comes from
        // the state written in onSaveInstanceState.
        if (savedInstanceState == null) {
            this.info = (ZoneGameItem) getArguments().getParcelable("ARG_INFO");
        } else {
            this.info = (ZoneGameItem) savedInstanceState.getParcelable("ARG_INFO");
        }
        // A null item leaves the description empty, but the detail click is still wired.
        if (this.info != null) {
            this.descView.setText(this.info.desc);
        }
        contentView.findViewById(R.id.detail).setOnClickListener(new DetailClickListener(this));
        return contentView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("ARG_INFO", this.info);
    }
}

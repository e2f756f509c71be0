// Stand-in for the ObvaDex ad SDK: one rendered template ad.
package com.obvadex.b.start;

import android.view.View;

public class ObvaDexAdView {
    private final View view;

    public ObvaDexAdView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}

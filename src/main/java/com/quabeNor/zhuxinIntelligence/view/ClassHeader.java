/*
 * Builds, in code, a centred horizontal row of a 20dp spinner and a grey 14sp label, then maps the
 * refresh layout's states onto it. Only Refreshing shows the spinner. ReleaseToRefresh and every
 * other state hide the spinner and change just the label text.
 */
package com.quabeNor.zhuxinIntelligence.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.quabeNor.zhuxinIntelligence.util.DensityUtil;

/**
 * Pull-down header of the app's lists: a spinner while refreshing and a line of text telling the
 * user what the pull will do.
 */
public class ClassHeader extends LinearLayout implements RefreshHeader {

    private ProgressBar progress;
    private TextView text;

    /**
     * Only this one-argument constructor exists, so the header is created in code and not inflated
     * from XML.
     */
    public ClassHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = DensityUtil.dip2px(context, 15);
        setPadding(0, padding, 0, padding);

        int size = DensityUtil.dip2px(context, 20);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(size, size));

        text = new TextView(context);
        text.setTextSize(14);
        text.setTextColor(0xFF999999);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = DensityUtil.dip2px(context, 8);
        addView(text, textParams);

        // Called once here so the label already holds the idle text before the first pull; without
        // it the TextView would start empty.
        onStateChanged(RefreshState.None);
    }

    @Override
    public View getView() {
        // The header is its own view, so the refresh layout places and measures this LinearLayout
        // directly.
        return this;
    }

    @Override
    public void onStateChanged(RefreshState newState) {
        switch (newState) {
            case ReleaseToRefresh:
                progress.setVisibility(GONE);
                text.setText("释放立即刷新");
                break;
            case Refreshing:
                progress.setVisibility(VISIBLE);
                text.setText("正在刷新...");
                break;
            // Covers None and every state not named above, restoring the idle look after a refresh
            // ends.
            default:
                progress.setVisibility(GONE);
                text.setText("下拉可以刷新");
                break;
        }
    }
}

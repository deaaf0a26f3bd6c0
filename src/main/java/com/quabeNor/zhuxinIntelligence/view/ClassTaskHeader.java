package com.quabeNor.zhuxinIntelligence.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.quabeNor.zhuxinIntelligence.R;

/**
 * The pull-down header of the task-detail page: ClassHeader on the page's background colour.
 */
public class ClassTaskHeader extends ClassHeader {

    public ClassTaskHeader(Context context) {
        super(context);
        // Runs after ClassHeader has built its views, so only the background differs.
        setBackgroundColor(ContextCompat.getColor(context, R.color.bg));
    }
}

/*
 * Ties a company row holder's logo, name and clickable container to the views of its inflated row
 * and later releases them. The constructor finds each view by id in the source view. Call unbind
 * at most once, and it empties the same three fields.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class MyGroupAdapter$GroupHolder_ViewBinding implements Unbinder {
  private MyGroupAdapter.GroupHolder target;

  @UiThread
  public MyGroupAdapter$GroupHolder_ViewBinding(MyGroupAdapter.GroupHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here and names the field, so company_item
    // must hold all three ids.
    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'companyLogo'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupAdapter.GroupHolder target = this.target;
    // A second unbind reaches this throw, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyLogo = null;
    target.companyName = null;
    target.layout = null;
  }
}

/*
 * Wires an ImportantAdapter.ImportantHolder to the views of its row: the constructor looks up five
 * views by id inside the row view and stores them in the holder's fields, and unbind clears them
 * again. ButterKnife.bind, called from the holder's constructor, finds this class by the holder's
 * binary name plus _ViewBinding.
 */
package com.quabeNor.zhuxinIntelligence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabeNor.zhuxinIntelligence.R;

public class ImportantAdapter$ImportantHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Setting it to null in unbind marks the bindings as cleared.
   */
  private ImportantAdapter.ImportantHolder target;

  @UiThread
  public ImportantAdapter$ImportantHolder_ViewBinding(ImportantAdapter.ImportantHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, and the quoted
    // field name appears in that error message.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.fileCount = Utils.findRequiredViewAsType(source, R.id.file_count, "field 'fileCount'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImportantAdapter.ImportantHolder target = this.target;
    // A second unbind call fails here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.time = null;
    target.fileCount = null;
    target.layout = null;
    target.point = null;
  }
}

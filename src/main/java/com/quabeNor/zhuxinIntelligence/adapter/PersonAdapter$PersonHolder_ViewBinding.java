/*
 * Ties a statistics entry holder's icon, label and clickable container to the views of its
 * inflated row and later releases them. The constructor finds each view by id in the source view.
 * Call unbind at most once, and it empties the same three fields.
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

public class PersonAdapter$PersonHolder_ViewBinding implements Unbinder {
  private PersonAdapter.PersonHolder target;

  @UiThread
  public PersonAdapter$PersonHolder_ViewBinding(PersonAdapter.PersonHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here with the field's name, so person_item
    // must hold image, text and layout.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonAdapter.PersonHolder target = this.target;
    // Throws on a second unbind, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.text = null;
    target.layout = null;
  }
}

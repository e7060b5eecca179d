/*
 * ButterKnife binding for FulllScreenViewActivity. The constructor finds llReVideoView in the
 * given view, by default the window's decor view, and assigns it to the activity's package-visible
 * field. unbind clears that field again.
 */
package com.ralneza.silotv.View;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneza.silotv.R;

public class FulllScreenViewActivity_ViewBinding implements Unbinder {
  private FulllScreenViewActivity target;

  @UiThread
  public FulllScreenViewActivity_ViewBinding(FulllScreenViewActivity target) {
    // The one-argument form searches the whole decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FulllScreenViewActivity_ViewBinding(FulllScreenViewActivity target, View source) {
    this.target = target;

    target.llReVideoView = Utils.findRequiredViewAsType(source, R.id.llReVideoView, "field 'llReVideoView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FulllScreenViewActivity target = this.target;
    // unbind works only once. A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llReVideoView = null;
  }
}

/*
 * A GLSurfaceView that calls one detach listener before the base class handles detaching from the
 * window.
 */
package com.mapbox.mapboxsdk.maps.renderer.a;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class b_2 extends GLSurfaceView {

  public b_2(Context context) {
    super(context);
  }

  @Override
  protected void onDetachedFromWindow() {
    if (e != null) {
      e.a();
    }
    super.onDetachedFromWindow();
  }

  public void setDetachedListener(a_2 listener) {
    // A second call throws IllegalArgumentException once a non-null listener is set.
    if (this.e != null) {
      throw new IllegalArgumentException("Detached from window listener has been already set.");
    }
    this.e = listener;
  }

  private a_2 e;

  public interface a_2 {
    void a();
  }
}

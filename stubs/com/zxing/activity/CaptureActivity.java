// Stand-in for the QR scanner's camera screen (com.zxing.activity.CaptureActivity): the camera is a
// device that can't be had here, so the preview surface stays empty and nothing is decoded from it.
package com.zxing.activity;

import android.app.Activity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zxing.view.ViewfinderView;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback {
	protected SurfaceView surfaceView;
	protected ViewfinderView viewfinderView;

	/** Keeps the preview surface and the viewfinder and listens to the surface. */
	public void initCapture(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView) {
		this.surfaceView = surfaceView;
		this.viewfinderView = viewfinderView;
		surfaceView.getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}

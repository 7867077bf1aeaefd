/*
 * Reports when a view becomes or stops being exposed, meaning its visible fraction is at least a
 * set threshold while its window has focus. The tracker registers for attach and detach events
 * when it is constructed. Attaching adds the focus listener and, if scroll tracking was turned on
 * beforehand, the layout and scroll listeners as well. Detaching removes these listeners again.
 * Every such event goes through updateExposure, which compares the new state with the last one and
 * calls the listener only when it changes.
 */
package com.pubmatic.sdk.webrendering.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.utility.ThreadUtils;

public class ExposureTracker implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnWindowFocusChangeListener, View.OnAttachStateChangeListener {

	/**
	 * Minimum visible fraction needed for exposure; it stays 0 until setThreshold is called.
	 */
	private float threshold;
	/**
	 * Last reported state, so repeated events that give the same result do not notify again.
	 */
	private boolean exposed;
	private boolean trackScrolling;
	@NonNull
	private View view;
	@Nullable
	private ExposureListener exposureWithThresholdListener;

	public ExposureTracker(@NonNull View view) {
		this.view = view;
		this.exposed = false;
		this.trackScrolling = false;
		view.addOnAttachStateChangeListener(this);
	}


	private void addLayoutAndScrollListeners() {
		// A ViewTreeObserver that is no longer alive throws when used, so each helper checks
		// isAlive first.
		if (view.getViewTreeObserver().isAlive()) {
			view.getViewTreeObserver().addOnGlobalLayoutListener(this);
			view.getViewTreeObserver().addOnScrollChangedListener(this);
		}
	}

	private void removeLayoutAndScrollListeners() {
		if (view.getViewTreeObserver().isAlive()) {
			view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			view.getViewTreeObserver().removeOnScrollChangedListener(this);
		}
	}

	private void addWindowFocusListener() {
		if (view.getViewTreeObserver().isAlive()) {
			view.getViewTreeObserver().addOnWindowFocusChangeListener(this);
		}
	}

	private void updateExposure() {
		// Example: with a threshold of 0.5, a visible fraction of 0.6 counts as exposed only if
		// the window also has focus.
		boolean isExposed = ThreadUtils.getVisibleFraction(view) >= threshold && view.hasWindowFocus();
		if (exposed != isExposed) {
			if (exposureWithThresholdListener != null) {
				exposureWithThresholdListener.onExposureChanged(isExposed);
			}
			exposed = isExposed;
		}
	}

	private void removeWindowFocusListener() {
		if (view.getViewTreeObserver().isAlive()) {
			view.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
		}
	}

	public void destroy() {
		removeLayoutAndScrollListeners();
		removeWindowFocusListener();
		view.removeOnAttachStateChangeListener(this);
	}

	/**
	 * This flag is read only in onViewAttachedToWindow, so a change takes effect at the next
	 * attach.
	 */
	public void setTrackScrolling(boolean trackScrolling) {
		this.trackScrolling = trackScrolling;
	}

	@Override
	public void onGlobalLayout() {
		updateExposure();
	}

	@Override
	public void onScrollChanged() {
		updateExposure();
	}

	@Override
	public void onViewAttachedToWindow(View v) {
		addWindowFocusListener();
		if (trackScrolling) {
			addLayoutAndScrollListeners();
		}
		updateExposure();
	}

	@Override
	public void onViewDetachedFromWindow(View v) {
		removeLayoutAndScrollListeners();
		removeWindowFocusListener();
		// The state is recomputed after the listeners are removed, so a change caused by detaching
		// is still reported.
		updateExposure();
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		updateExposure();
	}

	public void setOnExposureChangeWithThresholdListener(@Nullable ExposureListener exposureWithThresholdListener) {
		this.exposureWithThresholdListener = exposureWithThresholdListener;
	}

	public void setThreshold(float threshold) {
		this.threshold = threshold;
	}

	public interface ExposureListener {
		void onExposureChanged(boolean exposed);
	}
}

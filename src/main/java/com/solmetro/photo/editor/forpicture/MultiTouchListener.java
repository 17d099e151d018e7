/*
 * A gesture handler for a movable view. onTouch copies the event and maps it into the parent's
 * coordinates, then either drags by position deltas or sets scale and rotation from the two-finger
 * span and angle. lastX and lastY hold the previous drag point. The start fields hold the view's
 * scale and rotation, and the fingers' span and angle, from when the second finger landed, so
 * every two-finger move is measured against that start.
 */
package com.solmetro.photo.editor.forpicture;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger, and scales and rotates it about its centre with two.
 * Finger positions are mapped through the view's own matrix into its parent's coordinates, so
 * the gesture stays steady while the view moves, grows and turns under the fingers.
 */
public class MultiTouchListener implements View.OnTouchListener {
	private float lastX, lastY;
	private float startSpan, startAngle, startScale, startRotation;

	/**
	 * The gesture needs neither the context nor the activity; the callers pass both.
	 */
	public MultiTouchListener(Context context, Activity activity) {
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// A copy is transformed, so the event passed in stays unchanged; the copy is recycled
		// before returning.
		MotionEvent ev = MotionEvent.obtain(event);
		// getMatrix holds the view's translation, scale and rotation, so the copied coordinates
		// become parent coordinates, where drag deltas stay correct while the view moves.
		ev.transform(view.getMatrix());
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Only the second finger starts a pinch; a third finger does not reset the start
			// values.
			if (ev.getPointerCount() == 2) {
				startSpan = span(ev);
				startAngle = angle(ev);
				startScale = view.getScaleX();
				startRotation = view.getRotation();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (ev.getPointerCount() >= 2) {
				// Measured against the start: fingers moving from 100 to 150 apart on a view at
				// scale 2 give 2 * 150 / 100 = 3.
				float scale = startScale * span(ev) / startSpan;
				view.setScaleX(scale);
				view.setScaleY(scale);
				// Adds the change in degrees between the line through the fingers now and at the
				// start.
				view.setRotation(startRotation + angle(ev) - startAngle);
			} else {
				// The translation accumulates deltas of the mapped finger position, so a 20-pixel
				// finger move shifts the view 20 pixels in its parent.
				view.setTranslationX(view.getTranslationX() + ev.getX() - lastX);
				view.setTranslationY(view.getTranslationY() + ev.getY() - lastY);
				lastX = ev.getX();
				lastY = ev.getY();
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger that stays down carries on the drag from where it is.
			int stays = ev.getActionIndex() == 0 ? 1 : 0;
			// If index 0 lifts, index 1 remains; otherwise index 0 remains.
			lastX = ev.getX(stays);
			lastY = ev.getY(stays);
			break;
		}
		ev.recycle();
		// Claims the whole gesture, so later events reach this listener.
		return true;
	}

	private static float span(MotionEvent ev) {
		return (float) Math.hypot(ev.getX(1) - ev.getX(0), ev.getY(1) - ev.getY(0));
	}

	private static float angle(MotionEvent ev) {
		return (float) Math.toDegrees(Math.atan2(ev.getY(1) - ev.getY(0), ev.getX(1) - ev.getX(0)));
	}
}

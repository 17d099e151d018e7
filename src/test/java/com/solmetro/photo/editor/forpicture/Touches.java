/*
 * Turns a flat list of coordinates into one multi-pointer touchscreen MotionEvent for tests to
 * dispatch.
 */
package com.solmetro.photo.editor.forpicture;

import android.view.InputDevice;
import android.view.MotionEvent;

/** Builds the touch events that the tests send: one finger per x, y pair. */
public class Touches {

	/**
	 * Pairs are read in order and pointer i gets id i; n = length / 2 drops an odd trailing value,
	 * so three values give one finger at (xy[0], xy[1]). Down and event times, meta state and edge
	 * flags are all zero.
	 */
	public static MotionEvent fingers(int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
	}
}

/*
 * One static int shared across the process. Each setData overwrites the previous value and getData
 * only reads it, so resetting it to 0 is up to the callers.
 */
package com.solmetro.photo.editor.forpicture;

/**
 * Hands the drawable id of the sticker picked in the sticker grid (smilyPIPAdapter) to the
 * editor (ImgSelectedActivityForPIP.onActivityResult). 0 means no sticker was picked.
 */
public class PIP_Data {
	private static int data;

	public static void setData(int value) {
		data = value;
	}

	public static int getData() {
		return data;
	}
}

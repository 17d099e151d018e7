/*
 * Holds one grid item's asset file name, fixed at construction.
 */
package com.solmetro.photo.editor.forpicture.collage.grid;

public class collageGrideView {

	public final String icon;

	public collageGrideView(String icon) {
		super();
		this.icon = icon;

	}
}

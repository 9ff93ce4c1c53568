/*
 * Stand-in for the svg-android library's SVG class, which no package registry serves: it keeps
 * only the member that the lesson screens call and hands the drawing on to androidsvg.
 */
package com.larvalabs.svgandroid;

import android.graphics.drawable.PictureDrawable;

public class SVG {
	private final com.caverock.androidsvg.SVG svg;

	SVG(com.caverock.androidsvg.SVG svg) {
		this.svg = svg;
	}

	/**
	 * Renders the whole SVG at its own size into a new drawable.
	 */
	public PictureDrawable createPictureDrawable() {
		return new PictureDrawable(svg.renderToPicture());
	}
}

/*
 * Stand-in for the svg-android library's SVGParser, which no package registry serves: it keeps
 * only the member that the lesson screens call and hands the parsing on to androidsvg.
 */
package com.larvalabs.svgandroid;

import android.content.res.AssetManager;

import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;

public class SVGParser {

	/**
	 * Parses the SVG asset at the given path. A missing asset, or one that does not parse, ends
	 * in an IOException.
	 */
	public static SVG getSVGFromAsset(AssetManager assets, String path) throws IOException {
		try {
			return new SVG(com.caverock.androidsvg.SVG.getFromAsset(assets, path));
		} catch (SVGParseException e) {
			throw new IOException(e);
		}
	}
}

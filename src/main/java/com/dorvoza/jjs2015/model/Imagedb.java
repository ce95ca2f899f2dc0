package com.dorvoza.jjs2015.model;

import android.content.Context;

/**
 * Store of the gallery's pictures; Gallery_img makes one but reads nothing from it yet.
 */
public class Imagedb {
	Context context;

	public Imagedb(Context context) {
		this.context = context;
	}
}

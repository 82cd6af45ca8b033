package com.zenvovan.mik.classes;

import com.parse.ParseFile;

/**
 * One promotion page: the image file of a "Promotions" object.
 */
public class PromoPagerPOJO {

	private ParseFile image;

	public PromoPagerPOJO(ParseFile image) {
		this.image = image;
	}

	public ParseFile getImage() {
		return image;
	}
}

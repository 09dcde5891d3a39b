// Stand-in: short name for zxing's MultiFormatWriter, handing on to the served zxing core.
package com.google.zxing;

import bq.b_2;

/** 条码生成 */
public final class h_2 {

	public b_2 a(String contents, a_2 format, int width, int height) throws WriterException {
		return new b_2(new MultiFormatWriter().encode(contents, format.format, width, height));
	}
}

// Stand-in: short name for zxing's MultiFormatWriter, handing on to the served zxing core.
package com.google.zxing;

import bq.b_2;

import java.util.EnumMap;
import java.util.Map;

/** 条码生成 */
public final class h_2 {

	public b_2 a(String contents, a_2 format, int width, int height, Map<e_2, Object> hints) throws WriterException {
		Map<EncodeHintType, Object> served = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		for (Map.Entry<e_2, Object> hint : hints.entrySet()) {
			served.put(hint.getKey().type, hint.getValue());
		}
		return new b_2(new MultiFormatWriter().encode(contents, format.format, width, height, served));
	}
}

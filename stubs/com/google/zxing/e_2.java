// Stand-in: short name for zxing's EncodeHintType, handing on to the served zxing core.
package com.google.zxing;

/** 编码参数 */
public enum e_2 {
	/** 字符集 */
	b(EncodeHintType.CHARACTER_SET);

	final EncodeHintType type;

	e_2(EncodeHintType type) {
		this.type = type;
	}
}

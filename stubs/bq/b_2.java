// Stand-in: short name for zxing's BitMatrix, handing on to the served zxing core.
package bq;

import com.google.zxing.common.BitMatrix;

/** 条码点阵 */
public final class b_2 {
	private final BitMatrix matrix;

	public b_2(BitMatrix matrix) {
		this.matrix = matrix;
	}

	/** 该点是否为黑 */
	public boolean a(int x, int y) {
		return matrix.get(x, y);
	}

	public int c() {
		return matrix.getWidth();
	}

	public int d() {
		return matrix.getHeight();
	}
}

/*
 * Caps an input field at 12 counted units, where a character below 128 counts 1 and any other
 * character counts 2. It measures the existing text first, then trims the incoming text to what
 * still fits.
 */
package com.jl.shop;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 检查输入框输入内容字节长度
 * 
 */
class ByteLengthInputFilter implements InputFilter {

    final RegActivity activity;

    ByteLengthInputFilter(RegActivity registerActivity) {
        activity = registerActivity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
            Spanned dest, int dstart, int dend) {
      //中文2字节 英文1字节
        int destCount = 0;
        int indexSource = 0;
        int indexDest = 0;
        // The loop stops as soon as the count passes 12, so indexDest ends one past the character
        // that crossed the limit. Empty existing text leaves the count at 0.
        while (destCount <= 12 && indexDest < dest.length()) {
            char c = dest.charAt(indexDest++);

            if (c < 128) {

                destCount = destCount + 1;
            } else {
                destCount = destCount + 2;
            }
        }

        if (destCount > 12) {

            // If the existing text alone is over the limit, the replacement returned is that text
            // cut just before the crossing character.
            return dest.subSequence(0, indexDest - 1);

        } else {

            // 在已有内容的长度上继续累计
            int sourceCount = destCount;

            while (sourceCount <= 12 && indexSource < source.length()) {
                char c = source.charAt(indexSource++);

                if (c < 128) {
                    sourceCount = sourceCount + 1;
                } else {
                    sourceCount = sourceCount + 2;
                }
            }

            // Example: with 10 ASCII characters present and "abc" typed, a gives 11, b gives 12
            // and c gives 13, so indexSource is 3 and only "ab" is kept. A two-unit character
            // typed at 11 reaches 13 and keeps nothing.
            if (sourceCount > 12) {

                return source.subSequence(0, indexSource - 1);
            } else {

                return source.subSequence(0, indexSource);

            }
        }
    }
}

/*
 * Emoji view that registers the alternate emoji list under the "cem" prefix. It also builds reply
 * lines whose leading names are colored before the emoji content is appended.
 */
package com.zxw.zxw_xinge.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import emoji.AltEmojiList;
import emoji.EmojiList;

/**
 * 圈子用的表情 TextView: 表情名以 cem 开头, 写作 [cem05] 或 [05]
 */
public class EmojiTextView1 extends EmojiTextView {
	private static final int NAME_COLOR = Color.parseColor("#FF4A6FA5");

	public EmojiTextView1(Context context) {
		super(context);
	}

	public EmojiTextView1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected EmojiList createEmojiList() {
		return new AltEmojiList();
	}

	@Override
	protected String namePrefix() {
		return "cem";
	}

	/** mode 非0时的正文, extra 为正文附带内容 */
	public void setEmojiText(CharSequence text, Object extra, int mode) {
		setEmojiText(text);
	}


	/**
	 * 回复: names 为 "用户名[被回复人] : ", 前 nameLength 个字和其后 replyToLength 个字着色, 再接带表情的内容
	 */
	public void setReplyText(String names, String content, int nameLength, int replyToLength) {
		SpannableStringBuilder builder = new SpannableStringBuilder(names);
		// nameLength must lie within names, or setSpan throws.
		builder.setSpan(new ForegroundColorSpan(NAME_COLOR), 0, nameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// A zero replyToLength skips the second span. Otherwise it starts right where the name
		// ends: nameLength 2 and replyToLength 3 color 0..2 and 2..5.
		if (replyToLength > 0) {
			builder.setSpan(new ForegroundColorSpan(NAME_COLOR), nameLength, nameLength + replyToLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// Content goes after names, so appendEmoji offsets its spans by names' length; null
		// content adds nothing.
		setText(appendEmoji(builder, content == null ? "" : content));
	}
}

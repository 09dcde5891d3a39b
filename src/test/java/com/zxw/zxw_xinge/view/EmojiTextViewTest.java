package com.zxw.zxw_xinge.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Spanned;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import emoji.EmojiSpan;

public class EmojiTextViewTest extends AppTestCase {
	private final Context context = RuntimeEnvironment.getApplication();

	private static EmojiSpan[] spans(EmojiTextView view) {
		Spanned text = (Spanned) view.getText();
		return text.getSpans(0, text.length(), EmojiSpan.class);
	}

	@Test
	public void tagsRenderAsEmojiSpans() {
		EmojiTextView view = new EmojiTextView(context);
		view.setEmojiText("hi [em01] [xx]");
		assertEquals("hi [em01] [xx]", view.getText().toString());
		assertEquals(1, spans(view).length);
		assertEquals(3, ((Spanned) view.getText()).getSpanStart(spans(view)[0]));

		// 圈子的表情写作 [cem05] 或 [05]
		EmojiTextView1 circle = new EmojiTextView1(context);
		circle.setEmojiText("[cem05][05]");
		assertEquals(2, spans(circle).length);

		circle.setReplyText("张三李四 : ", "好[05]", 2, 2);
		assertEquals("张三李四 : 好[05]", circle.getText().toString());
		assertEquals(1, spans(circle).length);
	}
}

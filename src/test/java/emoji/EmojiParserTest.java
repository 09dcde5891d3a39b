package emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class EmojiParserTest extends AppTestCase {
	private final Context context = RuntimeEnvironment.getApplication();
	private final EmojiParser parser = EmojiParser.getInstance();

	/** A list holding one emoji. */
	private static EmojiList listOf(final String name, final int resId) {
		return new EmojiList() {
			@Override
			protected void loadFromResources() {
				addEmoji(Emoji.create(name, resId));
			}

			@Override
			protected boolean isEmojiName(String n) {
				return false;
			}
		};
	}

	private static int centerPixel(EmojiParser.EmojiMatch match) {
		BitmapDrawable d = (BitmapDrawable) ((EmojiSpan) match.span).getDrawable();
		return d.getBitmap().getPixel(d.getBitmap().getWidth() / 2, d.getBitmap().getHeight() / 2);
	}

	@Test
	public void registeredWordTagsInBracketsBecomeSpans() {
		parser.registerAll(new DefaultEmojiList());

		List<EmojiParser.EmojiMatch> matches = parser.parse(context, "a[em01] [a-b] [nope] [em02]");

		assertEquals(2, matches.size());
		assertEquals("em01", matches.get(0).code);
		assertEquals(1, matches.get(0).start);
		assertEquals(7, matches.get(0).end);
		assertEquals("em02", matches.get(1).code);
		assertTrue(matches.get(1).span instanceof EmojiSpan);
		assertNull(parser.parse(context, "no tags"));
		assertNull(parser.parse(context, ""));
		assertTrue(parser.parse(context, "[nope]").isEmpty());
		assertEquals("[em01]", parser.toTag(Emoji.create("em01", 0)));
	}

	@Test
	public void laterListOverwritesSameName() {
		parser.registerAll(new AltEmojiList());
		parser.registerAll(listOf("zz", R.drawable.em01));
		int first = centerPixel(parser.parse(context, "[zz]").get(0));
		parser.registerAll(listOf("zz", R.drawable.cem05));

		int second = centerPixel(parser.parse(context, "[zz]").get(0));

		assertNotEquals(first, second);
		assertEquals(centerPixel(parser.parse(context, "[05]", "cem").get(0)), second);
	}
}

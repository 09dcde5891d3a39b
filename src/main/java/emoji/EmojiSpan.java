/*
 * Draws an emoji's drawable inline in text, aligned to the baseline and scaled to 50 by 50 pixels.
 */
package emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * 表情span
 */
public class EmojiSpan extends DynamicDrawableSpan {
	private Context context;
    private Emoji emoji;
    private int size;
    
    public EmojiSpan (Context context, Emoji emoji) {
    	super(DynamicDrawableSpan.ALIGN_BASELINE);
        this.context = context;
        this.emoji = emoji;
        size = 50;
    }
	
	@Override
	public Drawable getDrawable() {
        // Loads a new drawable from the emoji's resource id on each call and sets its bounds to
        // the fixed size.
        Drawable d = context.getResources().getDrawable(emoji.resId);
        d.setBounds(0, 0, size, size);
        return d;
	}
}

/*
 * Builds a list of emojis by scanning the app's drawable resources through reflection. It keeps
 * those whose names the subclass accepts through isEmojiName.
 */
package emoji;

import com.jl.shop.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 表情列表
 */
public abstract class EmojiList {
	protected List<Emoji> emojis;

	public EmojiList () {
		initialize();
	}
	
	public Emoji getEmoji (int position) {
		return emojis.get(position);
	}

	public int getSize () {
		return emojis.size();
	}

	private void initialize() {
		emojis = new ArrayList<Emoji>();
		loadFromResources();
	}

	public void reload () {
		loadFromResources();
	}
	
	protected void loadFromResources() {
		try {
			// Reads each static int id of R.drawable with getInt(null); an exception ends the scan
			// and keeps the emojis already added.
			Field[] fields = R.drawable.class.getFields ();
			for(Field f : fields){
				String fieldName = f.getName();
				if (isEmojiName(fieldName)) {
					addEmoji(Emoji.create(fieldName, f.getInt(null))); 
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void addEmoji (Emoji e) {
		// Skips names already present, so reload() never adds duplicates.
		if (!emojis.contains(e)) emojis.add(e);
	}
	
	public List<Emoji> getEmojis() {
		return emojis;
	}

	protected abstract boolean isEmojiName (String name);
}

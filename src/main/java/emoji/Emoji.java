/*
 * Pairs an emoji name with its drawable resource id. Two emojis are equal when their names are
 * equal, whatever their ids, so lists and maps treat them by name.
 */
package emoji;

/**
 * 表情
 */
public class Emoji {
	public String name;
	public int resId;
	
	public static Emoji create (String name, int resId) {
		Emoji e = new Emoji();
		e.name = name;
		e.resId = resId;
		return e;
	}
	
	@Override
	public int hashCode() {
		// Hashes only the name so it agrees with equals; a null name gives 31.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Emoji other = (Emoji) obj;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}
}

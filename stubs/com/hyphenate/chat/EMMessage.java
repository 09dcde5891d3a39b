// Stand-in for the Easemob IM SDK's message: a text, its ends and its attributes (parcelable, as the
// screens hand it on in an intent).
package com.hyphenate.chat;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class EMMessage implements Parcelable {
	public enum Type {
		TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
	}

	private final Type type;
	private final String from;
	private final String to;
	private final String text;
	private final Bundle attributes;
	private boolean unread;

	EMMessage(Type type, String from, String to, String text, Bundle attributes) {
		this.type = type;
		this.from = from;
		this.to = to;
		this.text = text;
		this.attributes = attributes;
	}

	/** A text message from the signed-in user to username */
	public static EMMessage createTxtSendMessage(String content, String username) {
		return new EMMessage(Type.TXT, EMClient.getInstance().getCurrentUser(), username, content, new Bundle());
	}

	public Type getType() {
		return type;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public String getText() {
		return text;
	}

	public boolean isUnread() {
		return unread;
	}

	public void setUnread(boolean unread) {
		this.unread = unread;
	}

	public void setAttribute(String name, boolean value) {
		attributes.putBoolean(name, value);
	}

	public boolean getBooleanAttribute(String name, boolean defaultValue) {
		return attributes.getBoolean(name, defaultValue);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes only the type, both ends, the text, the attributes and the unread flag; the SDK's
	 * message also has an id, a time and a body, which this one lacks.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(type.name());
		out.writeString(from);
		out.writeString(to);
		out.writeString(text);
		out.writeBundle(attributes);
		out.writeInt(unread ? 1 : 0);
	}

	public static final Parcelable.Creator<EMMessage> CREATOR = new Parcelable.Creator<EMMessage>() {
		@Override
		public EMMessage createFromParcel(Parcel in) {
			EMMessage message = new EMMessage(Type.valueOf(in.readString()), in.readString(), in.readString(),
					in.readString(), in.readBundle(EMMessage.class.getClassLoader()));
			message.unread = in.readInt() == 1;
			return message;
		}

		@Override
		public EMMessage[] newArray(int size) {
			return new EMMessage[size];
		}
	};
}

// Stand-in for the Easemob IM SDK's contact manager: the contact list and blacklist in memory (with
// no other party to answer, a contact request or an accepted invitation makes a contact at once).
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMContactManager {
	private final Set<String> contacts = new LinkedHashSet<String>();
	private final Set<String> blacklist = new LinkedHashSet<String>();

	public synchronized void addContact(String username, String reason) throws HyphenateException {
		contacts.add(username);
	}

	public synchronized void deleteContact(String username) throws HyphenateException {
		contacts.remove(username);
	}

	public synchronized void acceptInvitation(String username) throws HyphenateException {
		contacts.add(username);
	}

	public void declineInvitation(String username) throws HyphenateException {
	}

	public synchronized List<String> getAllContactsFromServer() throws HyphenateException {
		return new ArrayList<String>(contacts);
	}

	public synchronized void addUserToBlackList(String username, boolean both) throws HyphenateException {
		blacklist.add(username);
	}

	public synchronized void removeUserFromBlackList(String username) throws HyphenateException {
		blacklist.remove(username);
	}

	public synchronized List<String> getBlackListUsernames() {
		return new ArrayList<String>(blacklist);
	}
}

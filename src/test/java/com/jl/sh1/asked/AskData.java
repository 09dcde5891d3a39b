/*
 * Builds canned JSON for the question list. question gives one entry with the given id and title.
 * list wraps entries in the list envelope.
 */
package com.jl.sh1.asked;

/** Backend answers of the questions and answers screens. */
final class AskData {
	static final String LIST_HOST = "ask.portal.example/app/ask_list.asp";

	static String question(long id, String title) {
		return "{\"ask_id\":" + id + ",\"expert_id\":0,\"cls_id\":0,\"result\":0,\"ask_value\":5,\"answer_num\":1,\"audit\":1,"
				+ "\"expert_price\":0,\"paynum\":0,\"face\":\"\",\"ask_title\":\"" + title + "\",\"content\":\"内容\","
				+ "\"webname\":\"鸽友\",\"addDate\":\"2026-12-01\",\"cls_title\":\"\",\"file\":[]}";
	}

	static String list(String... questions) {
		// rscount follows the number of entries passed in, while the other counts stay fixed.
		return "{\"error_code\":0,\"data\":{\"rscount\":" + questions.length + ",\"pgsize\":10,\"allnum\":9,\"daynum\":2,"
				+ "\"ask_list\":[" + String.join(",", questions) + "]}}";
	}
}

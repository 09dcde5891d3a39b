/*
 * Exercises RemoteApi's mode-based loading on the push-message and Baike endpoints. MODE_NETWORK
 * requests and stores the answer, MODE_CACHED reads the store without a request, and MODE_REFRESH
 * requests again but falls back to the store on failure. The tests also check how the push
 * answer's JSON fields become Record and detail fields. All answers come from the stub server in
 * AppTestCase, and requestsTo counts what was actually sent.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.jl.shop.AppTestCase;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import model.Record;

public class RemoteApiTest extends AppTestCase {
	/**
	 * Endpoint key for registering the stub answer and for counting requests to it.
	 */
	private static final String PUSH = "push.service.example/zxwsjinterface/pushmessage";

	/**
	 * Builds a two-entry push answer with AllAmount 2 and PageSize 20. Only the first entry's
	 * title varies, which is how each test tells a fresh answer from a cached one. The first entry
	 * has a null o_parameters and the second has "p".
	 */
	private static String pushList(String title) {
		return "{\"ErrorCode\":0,\"Reason\":\"ok\",\"AllAmount\":2,\"PageSize\":20,\"Result\":["
				+ "{\"id\":\"7\",\"title\":\"" + title + "\",\"message\":\"m1\",\"oid\":\"1\",\"cid\":\"2\",\"admin_name\":\"a\","
				+ "\"tp\":\"0\",\"tpid\":\"0\",\"o_parameters\":null,\"sendtime\":\"2024-05-06 07:08:09.0\"},"
				+ "{\"id\":\"8\",\"title\":\"second\",\"message\":\"m2\",\"oid\":\"1\",\"cid\":\"2\",\"admin_name\":\"a\","
				+ "\"tp\":\"0\",\"tpid\":\"0\",\"o_parameters\":\"p\",\"sendtime\":\"2024-05-07 10:00:00.0\"}]}";
	}

	/**
	 * Request parameters carrying only us_id "42". A fresh list is built for each call.
	 */
	private static List<NameValuePair> params() {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("us_id", "42"));
		return pairs;
	}

	@Test
	public void cachedLookupAnswersByMode() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		server.answer(PUSH, pushList("first"));

		// MODE_NETWORK asks the server and fills the cache
		Record record = RemoteApi.getPushMessages(params(), context, RemoteApi.MODE_NETWORK, true);
		assertEquals("first", record.details.get(0).title);
		assertEquals(1, requestsTo(PUSH).size());
		// The parameter pairs reach the server as form fields, not in the path.
		assertEquals("42", requestsTo(PUSH).get(0).fields.get("us_id"));

		// MODE_CACHED answers from the cache without a request
		server.answer(PUSH, pushList("changed"));
		record = RemoteApi.getPushMessages(params(), context, RemoteApi.MODE_CACHED, true);
		assertEquals("first", record.details.get(0).title);
		// The count stays at 1, which proves the cached read sent nothing.
		assertEquals(1, requestsTo(PUSH).size());

		// MODE_REFRESH asks again and stores the new answer
		record = RemoteApi.getPushMessages(params(), context, RemoteApi.MODE_REFRESH, true);
		assertEquals("changed", record.details.get(0).title);
		assertEquals(2, requestsTo(PUSH).size());
		record = RemoteApi.getPushMessages(params(), context, RemoteApi.MODE_CACHED, true);
		assertEquals("changed", record.details.get(0).title);
		assertEquals(2, requestsTo(PUSH).size());

		// a failed refresh falls back to the cache; a failed network load has nothing
		server.stop();
		// A new StubServer is started over stubs/data/none, replacing the stopped one. This
		// endpoint no longer gets its earlier answer, so the two loads below fail.
		server = new backend.StubServer(new java.io.File("stubs/data/none")).start();
		record = RemoteApi.getPushMessages(params(), context, RemoteApi.MODE_REFRESH, true);
		assertEquals("changed", record.details.get(0).title);
		assertNull(RemoteApi.getPushMessages(params(), context, RemoteApi.MODE_NETWORK, true));
	}

	@Test
	public void parsesListResult() {
		server.answer(PUSH, pushList("first"));

		// Loads with network mode so the answer is parsed fresh.
		Record record = RemoteApi.getPushMessages(params(), RuntimeEnvironment.getApplication(), RemoteApi.MODE_NETWORK, false);

		assertEquals(0, record.errorCode);
		assertEquals(2, record.totalCount);
		assertEquals(20, record.pageSize);
		assertEquals(2, record.details.size());
		assertEquals("7", record.details.get(0).id);
		assertEquals("m1", record.details.get(0).message);
		// Only the date part of sendtime is kept; the clock time and fraction are dropped.
		assertEquals("2024-05-06", record.details.get(0).sendTime);
		// A null o_parameters becomes "0", while a given value such as "p" passes through
		// unchanged.
		assertEquals("0", record.details.get(0).parameters);
		assertEquals("p", record.details.get(1).parameters);
	}

	@Test
	public void cachedBaikePageOneIsNotOverwrittenByPageTwo() {
		Context context = RuntimeEnvironment.getApplication();
		String item = "{\"rscount\":\"2\",\"result\":[{\"title\":\"%s\",\"newsid\":\"1\",\"img\":\"\",\"author\":\"\","
				+ "\"dtime\":\"\",\"f\":\"0\",\"url\":\"\",\"nid\":\"\",\"gs_f\":0,\"bk_f\":0}]}";
		server.answer("m.portal.example/androidapk/bk_list.asp", String.format(item, "page1"));
		// Page 1 and then page 2 are loaded through the network with the same two ids, so both are
		// stored.
		RemoteApi.getBaikeList(context, RemoteApi.MODE_NETWORK, "3", "7", 1);
		server.answer("m.portal.example/androidapk/bk_list.asp", String.format(item, "page2"));
		RemoteApi.getBaikeList(context, RemoteApi.MODE_NETWORK, "3", "7", 2);
		// The cached page 1 still holds page1, so each page number is stored separately.
		assertEquals("page1", RemoteApi.getBaikeList(context, RemoteApi.MODE_CACHED, "3", "7", 1).get(0).title);
	}
}

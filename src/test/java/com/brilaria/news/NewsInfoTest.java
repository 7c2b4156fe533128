/*
 * Drives NewsInfo through the life of two news items sharing a nanoTime token: add, read back,
 * update, bulk audit, recommend and bulk delete. Counts come from getNewsListCountByType with the
 * token as its first argument; the fifth argument filters by state. Before the delete, a static
 * HTML page is created under the configured root path at the item's dated location, and
 * DeleteNewsInfo is expected to remove it. An empty NEWS_ID must fail with RESULT_CODE -1.
 */
package com.brilaria.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.brilaria.commen.config;
import com.sys.buffer.Buffers;

import java.io.File;
import java.util.HashMap;

import org.junit.Test;

public class NewsInfoTest {

	/**
	 * PUBLISH_DATE fixes the date that getIndateByNewsId returns and that names the static page
	 * folder below; SESSION_USER_ID becomes publish_user_id.
	 */
	private Buffers news(String id, String title) {
		Buffers buf = new Buffers();
		buf.setString("NEWS_ID", id);
		buf.setString("TITLE", title);
		buf.setString("CONTENTS", "body of " + title);
		buf.setString("CH_ATTR", "1|");
		buf.setString("STATE_CODE", "0");
		buf.setString("RECOMMEND", "0");
		buf.setString("PUBLISH_DATE", "2024-05-06 10:00:00");
		buf.setString("SESSION_USER_ID", "tester");
		return buf;
	}

	/**
	 * Loads a single item through genOneNews, which leaves its rows in getQueryResult; exactly one
	 * row is asserted before it is returned.
	 */
	private HashMap one(NewsInfo info, String id) {
		Buffers buf = new Buffers();
		buf.setString("NEWS_ID", id);
		info.genOneNews(buf);
		assertEquals(1, info.getQueryResult().size());
		return (HashMap) info.getQueryResult().get(0);
	}

	@Test
	public void addUpdateAuditRecommendDeleteNews() throws Exception {
		String token = "N" + System.nanoTime();
		String n1 = token + "a", n2 = token + "b";
		NewsInfo info = new NewsInfo();
		Buffers first = news(n1, token + " first");
		info.addNewsInfo(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = news(n2, token + " second");
		info.addNewsInfo(second);
		assertEquals(0, second.getInt("RESULT_CODE"));
		assertEquals("tester", one(info, n1).get("publish_user_id"));
		// Only rows carrying the token are counted, so rows from earlier runs cannot change the
		// expected 2.
		assertEquals(2, info.getNewsListCountByType(token, "", "", "", "", "", ""));
		// The stored date-time 2024-05-06 10:00:00 comes back as its date part only.
		assertEquals("2024-05-06", info.getIndateByNewsId(n2));

		Buffers update = news(n1, token + " changed");
		update.setString("PUBLISH_USER_ID", "editor");
		info.updatenewsinfo(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		assertEquals(token + " changed", one(info, n1).get("title"));

		Buffers audit = new Buffers();
		// Audit, like delete, takes several ids joined by '|' and sets the same STATE_CODE on each
		// of them.
		audit.setString("NEWS_ID", n1 + "|" + n2);
		audit.setString("STATE_CODE", "3");
		info.updateStateinfo(audit);
		assertEquals(0, audit.getInt("RESULT_CODE"));
		assertEquals(2, info.getNewsListCountByType(token, "", "", "", "3", "", ""));

		Buffers recommend = new Buffers();
		recommend.setString("NEWS_ID", n2);
		recommend.setString("RECOMMEND", "1");
		info.updateRecommendsNewsinfo(recommend);
		assertEquals(0, recommend.getInt("RESULT_CODE"));
		assertEquals("1", one(info, n2).get("recommend"));

		// the static page of a deleted news item goes with it
		config cf = new config();
		cf.init();
		File page = new File(cf.getString("mysqlbase.rootpath") + "news/d/2024-05-06/content-" + n2 + ".html");
		page.getParentFile().mkdirs();
		page.createNewFile();
		Buffers delete = new Buffers();
		delete.setString("NEWS_ID", n1 + "|" + n2);
		info.DeleteNewsInfo(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertFalse(page.exists());
		// Only the now-empty dated folder is removed; the parent folders made by mkdirs stay.
		page.getParentFile().delete();
		assertEquals(0, info.getNewsListCountByType(token, "", "", "", "", "", ""));
	}

	@Test
	public void deleteWithoutIdFails() {
		Buffers delete = new Buffers();
		delete.setString("NEWS_ID", "");
		new NewsInfo().DeleteNewsInfo(delete);
		assertEquals(-1, delete.getInt("RESULT_CODE"));
	}
}

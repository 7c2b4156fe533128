/*
 * Checks ArticleInfo's add, count, list, update, bulk recommend and bulk delete for articles under
 * one fresh category id. It also runs a lookup through ArticleImpl from another package. A third
 * article sits in a category whose id begins with the tested id, so each count of 2 also proves
 * that category matching is exact rather than by prefix. The two main articles differ in IS_SHOW,
 * 0 and 1, which tells apart the queries that count all articles from those that count only one
 * kind.
 */
package com.brilaria.article;

import static org.junit.Assert.assertEquals;

import com.sys.buffer.Buffers;

import org.junit.Test;

public class ArticleInfoTest {

	/**
	 * IS_RECOM starts at 0 so the later batch recommend has a visible effect.
	 */
	private Buffers article(String id, String title, String cat, String show) {
		Buffers buf = new Buffers();
		buf.setString("ART_ID", id);
		buf.setString("ART_TITLE", title);
		buf.setString("ART_CONTENT", "text of " + title);
		buf.setString("CAT_IDS", cat);
		buf.setString("IS_RECOM", "0");
		buf.setString("IS_SHOW", show);
		buf.setString("SESSION_USER_ID", "tester");
		return buf;
	}

	@Test
	public void addUpdateRecommendDeleteArticles() throws Exception {
		String cat = "C" + System.nanoTime();
		String a = "A" + System.nanoTime();
		String b = "B" + System.nanoTime();
		ArticleInfo info = new ArticleInfo();
		Buffers first = article(a, "First", cat, "0");
		info.addArticleInfo(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = article(b, "Second", cat, "1");
		info.addArticleInfo(second);
		assertEquals(0, second.getInt("RESULT_CODE"));
		// An article of a category whose id holds this one's is not in its lists.
		Buffers other = article(b + "o", "Other", cat + "0", "0");
		info.addArticleInfo(other);
		assertEquals(0, other.getInt("RESULT_CODE"));

		assertEquals(2, info.getArticleSumAll("", cat));
		assertEquals(2, info.getArticleAll(1, 10, "", cat).size());
		// Only one of the two articles is counted here, so this query filters on the show flag.
		assertEquals(1, info.getDisArticleSumAll("", cat));
		assertEquals(1, info.getArticleByCatId(cat).size());
		assertEquals(2, info.getArticleNameByCatId(cat).size());
		// ArticleImpl's listing, which starts at offset 0 rather than page 1, sees the same two
		// articles.
		assertEquals(2, new com.zendaVan.impleIntf.ArticleImpl().getArticleInfo(0, 10, cat, "", "").size());

		Buffers update = article(a, "First changed", cat, "0");
		info.updateArticleInfo(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		assertEquals("First changed", info.getArticleNameById(a));

		Buffers recom = new Buffers();
		recom.setString("ART_ID", a + "|" + b);
		recom.setString("RECOM", "1");
		// RECOM is applied to every id in the pipe-joined list; b is the one checked because it
		// was never updated after being added.
		info.batchRecomArticleInfo(recom);
		assertEquals(0, recom.getInt("RESULT_CODE"));
		assertEquals("1", info.getArticleInfoByPk(b).get("is_recom"));

		Buffers delete = new Buffers();
		// The article in the other category is deleted too, so no row from this run is left
		// behind.
		delete.setString("ART_ID", a + "|" + b + "|" + b + "o");
		info.delArticleInfoByPk(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals(0, info.getArticleSumAll("", cat));
	}

	@Test
	public void deleteWithoutIdFails() {
		Buffers delete = new Buffers();
		delete.setString("ART_ID", "");
		new ArticleInfo().delArticleInfoByPk(delete);
		assertEquals(-1, delete.getInt("RESULT_CODE"));
	}
}

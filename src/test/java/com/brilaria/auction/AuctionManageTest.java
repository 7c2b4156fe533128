/*
 * Covers auctions through AuctionManage and their bids through AuctionlogInfo in one flow. Two
 * auctions with a shared name tag are added and found by that tag, one is renamed, two bids are
 * placed on it, the higher bid is marked closed, and everything is deleted. isEndAuction turns
 * true only after a bid's BID_STATE is updated to 1. getMaxPrice reports the top bid to two
 * decimals, so "120" comes back as "120.00". Auction ids are read back from the paged list because
 * the add assigns them.
 */
package com.brilaria.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brilaria.auctionlog.AuctionlogInfo;
import com.sys.buffer.Buffers;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

/** Auctions (AuctionManage) and their bids (AuctionlogInfo). */
public class AuctionManageTest {

	/**
	 * All auctions share the same goods, dates and prices; only the name differs, and it carries
	 * the tag used for searching.
	 */
	private Buffers auction(String name) {
		Buffers buf = new Buffers();
		buf.setString("AUCTION_NAME", name);
		buf.setString("GOOD_ID", "g1");
		buf.setString("START_DATE", "2026-01-01");
		buf.setString("END_DATE", "2026-01-31");
		buf.setString("START_PRICE", "100");
		buf.setString("RATE_PRICE", "5");
		buf.setString("SESSION_USER_ID", "tester");
		return buf;
	}

	/**
	 * A bid is keyed by INFO_ID; as the isEndAuction checks show, state 0 leaves the auction open
	 * and state 1 ends it.
	 */
	private Buffers bid(String id, String auction, String price, String state) {
		Buffers buf = new Buffers();
		buf.setString("INFO_ID", id);
		buf.setString("AUCTION_ID", auction);
		buf.setString("BID_PRICE", price);
		buf.setString("BID_STATE", state);
		buf.setString("SESSION_USER_ID", "bidder");
		return buf;
	}

	@Test
	public void auctionsAndBids() throws Exception {
		String tag = "au" + System.nanoTime();
		AuctionManage manage = new AuctionManage();
		for (String name : new String[] { tag + " vase", tag + " clock" }) {
			Buffers add = auction(name);
			manage.addInfo(add);
			assertEquals(0, add.getInt("RESULT_CODE"));
		}
		assertEquals(2, manage.getCounter(tag));
		ArrayList list = manage.getInfo(1, 10, tag);
		// The first two rows are taken as the two auctions; which is which does not matter, since
		// both are deleted at the end.
		String first = (String) ((HashMap) list.get(0)).get("auction_id");
		String second = (String) ((HashMap) list.get(1)).get("auction_id");

		Buffers update = auction(tag + " old vase");
		update.setString("AUCTION_ID", first);
		manage.updateInfo(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		assertEquals(tag + " old vase", ((HashMap) manage.getInfo(first).get(0)).get("auction_name"));

		AuctionlogInfo bids = new AuctionlogInfo();
		Buffers low = bid(tag + "b1", first, "105", "0");
		bids.add(low);
		assertEquals(0, low.getInt("RESULT_CODE"));
		Buffers high = bid(tag + "b2", first, "120", "0");
		bids.add(high);
		assertEquals(0, high.getInt("RESULT_CODE"));
		assertEquals(2, bids.getTotal(first));
		assertEquals("120.00", bids.getMaxPrice(first));
		assertEquals(false, bids.isEndAuction(first));

		// Reuses the higher bid's id so the update rewrites that same bid with state 1; USER_ID
		// and BID_TIME are set only for this update.
		Buffers close = bid(tag + "b2", first, "120", "1");
		close.setString("USER_ID", "bidder");
		close.setString("BID_TIME", "2026-01-31 12:00:00");
		bids.update(close);
		assertEquals(0, close.getInt("RESULT_CODE"));
		assertTrue(bids.isEndAuction(first));

		Buffers delBids = new Buffers();
		// Bid deletes take their ids in PKS, while auction deletes use ALL_AUCTION_ID.
		delBids.setString("PKS", tag + "b1|" + tag + "b2");
		bids.batchDelByPKs(delBids);
		assertEquals(0, delBids.getInt("RESULT_CODE"));
		assertEquals(0, bids.getTotal(first));

		Buffers delete = new Buffers();
		delete.setString("ALL_AUCTION_ID", first + "|" + second);
		manage.deleteInfo(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals(0, manage.getCounter(tag));
	}

	@Test
	public void deleteWithoutIdsFails() {
		Buffers delete = new Buffers();
		delete.setString("PKS", "");
		new AuctionlogInfo().batchDelByPKs(delete);
		assertEquals(-1, delete.getInt("RESULT_CODE"));
		Buffers auctions = new Buffers();
		// A lone "|" holds no id, and the delete reports -1 just as it does for an empty field.
		auctions.setString("ALL_AUCTION_ID", "|");
		new AuctionManage().deleteInfo(auctions);
		assertEquals(-1, auctions.getInt("RESULT_CODE"));
	}
}

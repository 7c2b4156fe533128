/*
 * Checks the in-memory totals that ShopCart keeps as items are added, recounted, removed and
 * cleared.
 */
package com.brilaria.shopcart;

import static org.junit.Assert.assertEquals;

import com.brilaria.dao.cartDAO.Cart;

import org.junit.Test;

public class ShopCartTest {

	@Test
	public void addCountUpdateRemoveItems() {
		ShopCart cart = new ShopCart();
		cart.addItem(new Cart("g1", "Tea", "c", 15f, 12.5f, 1, "2026-01-01"));
		cart.addItem(new Cart("g2", "Cup", "c", 4f, 3f, 2, "2026-01-01"));
		// the same goods again adds one to its count
		cart.addItem(new Cart("g1", "Tea", "c", 15f, 12.5f, 1, "2026-01-01"));
		// Two distinct goods give 2; counts 2 + 2 give 4; prices 12.5 × 2 + 3 × 2 give 31; market
		// prices 15 × 2 + 4 × 2 give 38.
		assertEquals(2, cart.getTotalPerNum());
		assertEquals(4, cart.getAllGoodsNum());
		assertEquals(31f, cart.getAllTotalPrice(), 0.001f);
		assertEquals(38f, cart.getAllMarketPrice(), 0.001f);

		cart.updateItemCount("g2", 5);
		// an unknown goods id changes nothing
		cart.updateItemCount("none", 9);
		// g2 now counts 5, which with g1's 2 gives 7, and the number of distinct goods stays 2.
		assertEquals(7, cart.getAllGoodsNum());
		assertEquals(2, cart.getTotalPerNum());

		cart.removeItem("g1");
		// Only g2 remains, 5 at 3 each, so the total is 15.
		assertEquals(15f, cart.getAllTotalPrice(), 0.001f);
		cart.clear();
		assertEquals(0, cart.getTotalPerNum());
	}
}

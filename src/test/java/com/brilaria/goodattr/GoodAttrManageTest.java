/*
 * Checks that GoodAttrManage stores a goods item's attributes from one packed string, reads them
 * back three ways and removes them. It also checks that a delete with no goods id is refused. The
 * goods id is unique per run.
 */
package com.brilaria.goodattr;

import static org.junit.Assert.assertEquals;

import com.sys.buffer.Buffers;

import org.junit.Test;

public class GoodAttrManageTest {

	@Test
	public void addListDeleteGoodsAttributes() throws Exception {
		String goods = "ga" + System.nanoTime();
		GoodAttrManage manage = new GoodAttrManage();
		Buffers add = new Buffers();
		add.setString("GOODS_ID", goods);
		add.setString("GOODS_TYPE", "type1");
		// the last attribute has an empty value
		add.setString("ATTR_ID_ARR", "a1,Color,Red|a2,Size,L|a3,Note,");
		manage.addInfo(add);
		assertEquals(0, add.getInt("RESULT_CODE"));

		assertEquals(3, manage.getInfo(goods).size());
		// Only the first attribute is expected, formatted as name:value with a trailing comma.
		assertEquals("Color:Red,", manage.getGoodsAttrByNum(goods, 1));
		// Asking for five yields two rows, so this list leaves out the attribute with the empty
		// value, though getInfo counts all three.
		assertEquals(2, manage.getGoodsAttrListById(goods, 5).size());

		Buffers delete = new Buffers();
		delete.setString("GOODS_ID", goods);
		manage.deleteInfoModify(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals(0, manage.getGoodsAttrList(goods).size());
	}

	@Test
	public void deleteWithoutGoodsFails() {
		Buffers delete = new Buffers();
		// A lone pipe holds no goods id, so RESULT_CODE -1 is expected.
		delete.setString("ALL_GOODS_ID", "|");
		new GoodAttrManage().deleteInfo(delete);
		assertEquals(-1, delete.getInt("RESULT_CODE"));
	}
}

/*
 * An ArrayList subclass that adds nothing but a fixed serialVersionUID.
 */
package com.brilaria.dao.collectgoodsDAO;

import java.util.ArrayList;

/**
 * 
 * @ClassName: VCollectgoodsDAO
 * @Description: 收藏夹DAO

 */
public class VCollectgoodsDAO extends ArrayList {
	private static final long serialVersionUID = 1L;

}

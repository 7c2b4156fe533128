package com.brilaria.dao.shopcarDAO;

/**
 * Row bean for tf_f_shopcar, the base of ShopcarExt. No class of the project calls ShopcarExt and no code names a
 * column of tf_f_shopcar, so the bean holds no field.
 */
public class ShopcarDAO {
}

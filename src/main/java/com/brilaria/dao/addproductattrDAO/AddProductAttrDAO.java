package com.brilaria.dao.addproductattrDAO;

/**
 * Row bean for tf_b_productattr, the base of AddProductAttrExt. No class of the project calls AddProductAttrExt and no code names a
 * column of tf_b_productattr, so the bean holds no field.
 */
public class AddProductAttrDAO {
}

package com.brilaria.dao.addproductDAO;

/**
 * Row bean for tf_b_productclass, the base of AddProductExt. No class of the project calls AddProductExt and no code names a
 * column of tf_b_productclass, so the bean holds no field.
 */
public class AddProductDAO {
}

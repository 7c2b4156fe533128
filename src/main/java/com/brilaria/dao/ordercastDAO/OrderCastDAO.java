package com.brilaria.dao.ordercastDAO;

/**
 * Row bean for tf_b_order_cast, the base of OrderCastExt. No class of the project calls OrderCastExt and no code names a
 * column of tf_b_order_cast, so the bean holds no field.
 */
public class OrderCastDAO {
}

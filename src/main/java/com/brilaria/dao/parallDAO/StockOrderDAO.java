package com.brilaria.dao.parallDAO;

/**
 * Row bean for the stock order table, the base of StockOrderExt. No class of the project calls StockOrderExt and no code names a
 * column of the stock order table, so the bean holds no field.
 */
public class StockOrderDAO {
}

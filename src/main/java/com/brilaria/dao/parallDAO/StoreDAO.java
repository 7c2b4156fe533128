package com.brilaria.dao.parallDAO;

/**
 * Row bean for the store table, the base of StoreExt. No class of the project calls StoreExt and no code names a
 * column of the store table, so the bean holds no field.
 */
public class StoreDAO {
}

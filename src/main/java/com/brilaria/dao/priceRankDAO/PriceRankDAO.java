package com.brilaria.dao.priceRankDAO;

/**
 * Row bean for td_b_pricerank, the base of PriceRankExt. No class of the project calls PriceRankExt and no code names a
 * column of td_b_pricerank, so the bean holds no field.
 */
public class PriceRankDAO {
}

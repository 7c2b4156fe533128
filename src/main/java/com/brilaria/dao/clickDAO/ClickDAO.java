package com.brilaria.dao.clickDAO;

/**
 * Row bean for tf_f_clicks, the base of ClickExt. No class of the project calls ClickExt and no code names a
 * column of tf_f_clicks, so the bean holds no field.
 */
public class ClickDAO {
}

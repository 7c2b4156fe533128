package com.brilaria.dao.ProcessDAO;

/**
 * Row bean for tf_f_category, the base of ProcessExt. No class of the project calls ProcessExt and no code names a
 * column of tf_f_category, so the bean holds no field.
 */
public class ProcessDAO {
}

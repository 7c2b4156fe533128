package com.brilaria.dao.infoclassDAO;

/**
 * Row bean for tf_b_infoclass, the base of InfoClassExt. No class of the project calls InfoClassExt and no code names a
 * column of tf_b_infoclass, so the bean holds no field.
 */
public class InfoClassDAO {
}

package com.brilaria.dao.verifyDAO;

/**
 * Row bean for tf_f_verify, the base of VerifyExt. No class of the project calls VerifyExt and no code names a
 * column of tf_f_verify, so the bean holds no field.
 */
public class VerifyDAO {
}

package com.brilaria.dao.userdetailDAO;

/**
 * Row bean for tf_f_user_detail, the base of UserdetailExt. No class of the project calls UserdetailExt and no code names a
 * column of tf_f_user_detail, so the bean holds no field.
 */
public class UserdetailDAO {
}

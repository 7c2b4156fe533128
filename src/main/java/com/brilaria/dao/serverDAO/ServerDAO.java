package com.brilaria.dao.serverDAO;

/**
 * Row bean for tf_f_server, the base of ServerExt. No class of the project calls ServerExt and no code names a
 * column of tf_f_server, so the bean holds no field.
 */
public class ServerDAO {
}

package com.brilaria.dao.webmessageDAO;

/**
 * Row bean for tf_b_webmessage, the base of WebmessageExt. No class of the project calls WebmessageExt and no code names a
 * column of tf_b_webmessage, so the bean holds no field.
 */
public class WebmessageDAO {
}

package com.zendaVan.impleIntf;

import com.zendaVan.interf.CustomerInterf;

/**
 * <p>
 * Description:客户接口实现类
 * </p>
 */
public class CustomerImpl implements CustomerInterf {
}

package com.zendaVan.impleIntf;

import com.zendaVan.interf.ProductClassInterf;

/**
 * <p>
 * Description:产品分类接口实现类
 * </p>
 */
public class ProductClassImpl implements ProductClassInterf {
}

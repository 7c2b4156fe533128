package com.zendaVan.interf;

/**
 *
 * <p>Title: 产品分类接口</p>
 *
 */
public interface ProductClassInterf {

}

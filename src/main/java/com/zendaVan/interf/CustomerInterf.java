package com.zendaVan.interf;

/**
 *
 * <p>Title: 客户接口</p>
 *
 */
public interface CustomerInterf {

}

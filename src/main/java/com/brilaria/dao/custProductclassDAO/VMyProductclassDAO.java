package com.brilaria.dao.custProductclassDAO;

import java.util.ArrayList;

/**
 * 
 * @ClassName: VMyProductclassDAO
 * @Description: 商品分类DAO 

 */
public class VMyProductclassDAO extends ArrayList{

}

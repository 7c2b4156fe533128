/*
 * Lists the visible navigation links for one page position, in sort_order, limited to the
 * requested number of rows.
 */
package com.zendaVan.impleIntf;

import com.sys.dbm.DbexecuteDAO;
import com.zendaVan.interf.NavInterf;

import java.util.ArrayList;

public class NavImpl implements NavInterf
{
    public NavImpl()
    {
    }
    /**
     *根据一个导航位置，和要取多少个值
     */
     public ArrayList getNavInfo(String count,String position){
        // "top", "middle" and "bottom" map to types 0, 1 and 2; any other position falls back to
        // 0. count must parse as an int.
        String nav_type="0";
        if(position.equals("top"))
        nav_type="0";
        if(position.equals("middle"))
        nav_type="1";
        if(position.equals("bottom"))
        nav_type="2";

         String sql="select nav_id info_id,nav_name,opennew,link_url from zl_nav where nav_type='"+nav_type+"' and ifshow='0' order by sort_order asc ";

         ArrayList list = new DbexecuteDAO()
                .selBizQuery(sql, 0,
                             Integer.parseInt(count));
         return list;
     }
}

/*
 * Reads counts, detail rows, paged lists and HTML link fragments for news, sale, stock, product,
 * customer, show, ask and reply records. Each method builds its SQL by string concatenation and
 * runs it through a new DbexecuteDAO. Every string argument placed inside a quoted literal first
 * passes through sqlText. Most methods pick a table by comparing a type code or cmodel name, and
 * return an empty map, empty list, zero or empty string when nothing matches. The channel and
 * class helpers split pipe-separated attribute columns, then use td_b_channel, td_b_productclass
 * or the shared ChannelInterf to turn ids into names and links that start with the configured
 * logolink.
 */
package com.zendaVan.impleIntf;

import com.sys.dbm.DbexecuteDAO;
import com.sys.log.Logger;
import com.zendaVan.interf.ChannelInterf;
import com.zendaVan.interf.InfoInterf;
import com.zendaVan.updateHtml.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * info操作主类
 */
public class InfoImpl implements InfoInterf
{
	/**
	 * Static, so each new InfoImpl replaces the logger seen by every instance.
	 */
	public static Logger log;

	/**
	 * Static and replaced by every constructor call; getChannelStringByInfoId uses it to turn
	 * channel ids into names.
	 */
	public static ChannelInterf chintf;
    Config config=new Config();
	/**
	 * Prefix for every link this class builds; it is copied from config when the object is
	 * constructed.
	 */
	private String logolink="";

	public InfoImpl()
	{
        log = new Logger(this);
        chintf = new ChannelImpl();
        // The config field initializer has already run before the constructor body, so its
        // logolink can be read here.
        this.logolink=this.config.logolink;
	}

	/**
	 * Doubles each backslash and each single quote so the value can sit inside a single-quoted SQL
	 * literal. For example, O'Brien becomes O''Brien. A null argument is returned as null.
	 */
	private static String sqlText(String value)
	{
		if (value == null)
			return null;
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Type codes "0" to "5" select news, sale, stock, product, customer and show rows. Only news
	 * is narrowed, by newsType. Any other code leaves the map empty, so the result is 0. A null
	 * infoType throws NullPointerException.
	 */
	public int getInfoCountByChId(String newsType, String infoType)
    {
        int result = 0;
        Map map = new HashMap();

         if(infoType.equals("0"))
         {
             map = new DbexecuteDAO()
            .selBizObject("select count(*) as ct from tf_f_news where news_type='"+ sqlText(newsType)+ "'");

         }
         else if(infoType.equals("1"))
         {
             map = new DbexecuteDAO()
             .selBizObject("select count(*) as ct from tf_f_sale ");
         }
         else if(infoType.equals("2"))
         {
             map = new DbexecuteDAO()
             .selBizObject("select count(*) as ct from tf_f_stock ");
         }
         else if(infoType.equals("3"))
         {
             map = new DbexecuteDAO()
             .selBizObject("select count(*) as ct from tf_f_product ");
         }
         else if(infoType.equals("4"))
         {
             map = new DbexecuteDAO()
             .selBizObject("select count(*) as ct from tf_f_customer ");
         }
         else if(infoType.equals("5"))
         {
             map = new DbexecuteDAO()
             .selBizObject("select count(*) as ct from tf_f_showinfo ");
         }

        // The count arrives as an object and is parsed through its string form, so it must fit in
        // an int.
        if (map.get("ct") != null)
            result = Integer.parseInt(map.get("ct").toString());

        return result;
    }


     /**
      *根据地区编码和信息类型获得信息个数
      * @param newsType String
      * @param areaCode String
      * @param infoType String
      * @return int
      */
	  public int getInfoListByAreaCode(String newsType, String areaCode,
            String infoType)
    {
        // Uses the same type codes and zero fallback as getInfoCountByChId.
        int result = 0;
        Map map = new HashMap();
        // instr matches areaCode as a substring of area_attr, so "11" also counts rows whose
        // area_attr holds "110". Type "5" ignores areaCode and counts every show row.
        if(infoType.equals("0"))
            {
               map = new DbexecuteDAO()
                    .selBizObject("select count(*) as ct from tf_f_news where news_type='" +sqlText(newsType)+ "' and instr(area_attr,'"+sqlText(areaCode)+"') > 0 ");
             }
        else if(infoType.equals("1"))
           {
               map = new DbexecuteDAO()
                .selBizObject("select count(*) as ct from tf_f_sale where instr(area_attr,'"+sqlText(areaCode)+"') > 0 ");
            }
        else if(infoType.equals("2"))
              {
                  map = new DbexecuteDAO()
                   .selBizObject("select count(*) as ct from tf_f_stock where instr(area_attr,'"+sqlText(areaCode)+"') > 0 ");
               }
           else if(infoType.equals("3"))
               {
                   map = new DbexecuteDAO()
                    .selBizObject("select count(*) as ct from tf_f_product where instr(area_attr,'"+sqlText(areaCode)+"') > 0 ");
                }
            else if(infoType.equals("4"))
                {
                   map = new DbexecuteDAO()
                     .selBizObject("select count(*) as ct from tf_f_customer where instr(area_attr,'"+sqlText(areaCode)+"') > 0 ");
                 }
             else if(infoType.equals("5"))
                 {
                     map = new DbexecuteDAO()
                      .selBizObject("select count(*) as ct from tf_f_showinfo ");
                  }

        if (map.get("ct") != null)
            result = Integer.parseInt(map.get("ct").toString());

        return result;
    }


      /**
       * 根据首页栏目ID推荐信息数
       * @param newsType String
       * @param classId String
       * @param infoType String
       * @return int
       */
	 public int getInfoListByClassId(String newsType, String classId,
            String infoType)
    {
        int result = 0;
        Map map = new HashMap();

        // Same pattern as the area count, but matching classId as a substring of class_attr. Type
        // "5" again ignores the filter.
        if(infoType.equals("0"))
           {
               map = new DbexecuteDAO()
               .selBizObject("select count(*) as ct from tf_f_news where news_type='"+sqlText(newsType)+"' and instr(class_attr,'"+sqlText(classId)+"') > 0 ");
           }
	    else if(infoType.equals("1"))
           {
               map = new DbexecuteDAO()
               .selBizObject("select count(*) as ct from tf_f_sale where instr(class_attr,'"+sqlText(classId)+"') > 0  ");
           }
	   else if(infoType.equals("2"))
          {
              map = new DbexecuteDAO()
              .selBizObject("select count(*) as ct from tf_f_stock where instr(class_attr,'"+sqlText(classId)+"') > 0   ");
          }
	   else if(infoType.equals("3"))
          {
              map = new DbexecuteDAO()
              .selBizObject("select count(*) as ct from tf_f_product where instr(class_attr,'"+sqlText(classId)+"') > 0   ");
          }
	 else if(infoType.equals("4"))
        {
            map = new DbexecuteDAO()
            .selBizObject("select count(*) as ct from tf_f_customer where instr(class_attr,'"+sqlText(classId)+"') > 0   ");
        }
	 else if(infoType.equals("5"))
        {
            map = new DbexecuteDAO()
            .selBizObject("select count(*) as ct from tf_f_showinfo ");
        }

        if (map.get("ct") != null)
           result = Integer.parseInt(map.get("ct").toString());

        return result;
    }



     /**
      *根据信息ID和信息类型获取信息详细内容
      * @param infoId String
      * @param infoType String
      * @return HashMap
      */
	  public HashMap getInfoListByInfoIdContMod(String infoId, String infoType)
    {

        // Type "4" and unknown codes return this empty map. Most branches alias publish_date as
        // in_date, so callers can read one key for the date across types.
        Map map = new HashMap();

		if(infoType.equals("0"))
		  {
               map = new DbexecuteDAO()
               .selBizObject("select serial_id,news_id,cust_id,ch_attr,title,content,content_sub,news_key,author,editor,news_state,article_cat,cancomments,recommend,class_attr,area_attr,state_code,publish_user_id,publish_user_name,publish_date in_date,remark from tf_f_news where news_id='"+sqlText(infoId)+"'");
		  }
		  else if(infoType.equals("1"))
		  {
             map = new DbexecuteDAO()
             .selBizObject("select serial_id,sale_id,cust_id,sale_type,title,content,sale_price,currency,end_date,pack_type,mini_supply,max_supply,product_spec,marketing,units,transaction_mode,delivery,logistics,wholesale,class_attr,area_attr,state_code,recommend,publish_date in_date,publish_user_id,remark from tf_f_sale where sale_id='"+sqlText(infoId)+"'");
		  }
		  else if(infoType.equals("2"))
		  {
           map = new DbexecuteDAO()
           .selBizObject("select serial_id,stock_id,cust_id,stock_type,title,content,end_date,expect_prices,currency,pack_type,procurement,delivery,certify_req,product_spec_req,transaction_mode,logistics,class_attr,area_attr,state_code,recommend,publish_date in_date,publish_user_id,remark from tf_f_stock where stock_id='"+sqlText(infoId)+"' ");
		  }
		  else if(infoType.equals("3"))
		  {
          map = new DbexecuteDAO()
          .selBizObject("select serial_id,cust_id,product_id,product_type,product_name,product_desc,product_class,class_attr,area_attr,state_code,recommend,publish_user_id,publish_date in_date,remark from tf_f_product where product_id='"+sqlText(infoId)+"' ");
		  }
          else if(infoType.equals("5"))
          {
          map = new DbexecuteDAO()
          .selBizObject("select show_id,show_type,cust_id,title,content,show_addr,show_pos,start_date,end_date,open_start_date,open_end_date,mg_unit,do_unit,help_unit,in_rage,fee,contact_man,contact_phone,state_code,recommend,class_attr,area_attr,in_date,user_id,audit_date,remark from tf_f_showinfo where show_id='"+sqlText(infoId)+"'");
          }

         // The cast assumes selBizObject hands back a HashMap.
         return (HashMap)map; //返回map对象
    }

     /**
      *根据首页栏目、信息类型获取信息详细内容
      * @param chAttr String
      * @param infoType String
      * @param start int
      * @param count int
      * @return ArrayList
      */
    public ArrayList getInfoListByContmod(String chAttr, String infoType,
                                          int start, int count)
    {
        ArrayList list = new ArrayList();

        String sql = "";

        // chAttr narrows only the news query. The other types list their whole table, and only
        // news, sale, stock and show rows are ordered newest serial_id first.
        if (infoType.equals("0"))
        {
            sql =
                    " select class_attr,area_attr,news_id info_id,title,content_sub,content,news_key,author,editor,publish_date in_date from tf_f_news where instr(ch_attr,'"
                    + sqlText(chAttr) + "')  order by serial_id desc ";
        }
        else if (infoType.equals("1"))
        {
            // Sale and stock lists inner-join tf_f_biz_ext on the record id. Only records that
            // have a contact row appear, and the contact columns come back with them.
            sql =
                    "select class_attr,area_attr,k.sale_id info_id,k.publish_date in_date,k.cust_id,k.title,k.content,k.sale_price,k.currency,k.end_date,k.pack_type,k.mini_supply,"+
                    "k.product_spec,k.marketing,k.units,k.transaction_mode,k.delivery,k.logistics,k.wholesale,b.contact_name,b.cust_name,b.phone,"+
                    "b.cust_addr,b.area,b.cellphone,b.fax,website,b.email,b.qq,b.msn,b.yahoo,b.skype from tf_f_sale k,tf_f_biz_ext b where k.sale_id=b.biz_id order by serial_id desc ";
        }
        else if (infoType.equals("2"))
        {
            sql =
                    "select k.stock_id info_id,k.publish_date in_date,k.cust_id,k.title,k.content,k.end_date,k.expect_prices,k.currency,k.pack_type,"+
                    "k.procurement,k.delivery,k.certify_req,k.product_spec_req,k.transaction_mode,k.logistics,b.contact_name,b.cust_name,b.phone,"+
                    "b.cust_addr,b.area,b.cellphone,b.fax,website,b.email,b.qq,b.msn,b.yahoo,b.skype from tf_f_stock k,tf_f_biz_ext b where k.stock_id=b.biz_id order by serial_id desc ";
        }
        else if (infoType.equals("3"))
        {
            sql =
                    "select product_id info_id,publish_date in_date  from tf_f_product ";
        }
        else if (infoType.equals("4"))
        {
            sql = "select * from tf_f_customer ";
        }
        else if (infoType.equals("5"))
        {
            sql =
                    "select class_attr,area_attr,show_id as info_id,show_type,cust_id,title,content,show_addr,show_pos,start_date,end_date,open_start_date,open_end_date,mg_unit,do_unit,help_unit,in_rage,fee,contact_man,contact_phone,in_date from tf_f_showinfo order by serial_id desc ";
        }


            // A count of 0 means fetch every row without paging. Otherwise start and count are
            // passed to the paged query.
            if (count != 0)
            {
                list = new DbexecuteDAO().selBizQuery(sql, start, count);
            }
            else
            {
                list = new DbexecuteDAO().selBizQuery(sql);
            }

            return (ArrayList) list;
    }

     /**
      * 根据首页类别和分类获得推荐信息列表
      * @param start int
      * @param count int
      * @param chAttr String
      * @param areaCode String
      * @param extraA String
      * @param cmodel String
      * @param recommend String
      * @param expoFlag String
      * @param extraB String
      * @param classAttr String
      * @return ArrayList
      */
    public ArrayList getInfoListByIndate(int start, int count,
                                         String chAttr, String areaCode,
                                         String extraA, String cmodel,
                                         String recommend, String expoFlag,
                                         String extraB, String classAttr)
    {
        ArrayList list = new ArrayList();

        StringBuffer sb = new StringBuffer();

		System.out.println("-------------------cmodel------------------------" + cmodel);

        // Each prefix ends in "and " or "where ", so the optional filters below can append
        // "condition and " and the closing term ends the chain. Supply, processing, used and
        // wholesale share one column list and differ only in the sale_type they require.
        if (cmodel.equals("news"))
        {
            sb.append("select news_id as info_id,title,content,publish_date as in_date from tf_f_news where instr(ch_attr,'" +
                      sqlText(chAttr) + "') >0 and state_code='0' and ");
        }
        else if (cmodel.equals("supply"))
        {
            sb.append("select area_attr,class_attr,cust_id,sale_id as info_id,title,content,publish_date as in_date,sale_price,currency,end_date,pack_type,mini_supply,"+
                    "product_spec,marketing,units,transaction_mode,delivery,logistics,wholesale from tf_f_sale where state_code='0' and ");
        }

        else if (cmodel.equals("processing"))
        {
            sb.append("select area_attr,class_attr,cust_id,sale_id as info_id,title,content,publish_date as in_date,sale_price,currency,end_date,pack_type,mini_supply,"+
                    "product_spec,marketing,units,transaction_mode,delivery,logistics,wholesale from tf_f_sale where state_code='0' and sale_type='0' and ");
        }

        else if (cmodel.equals("used"))
        {
            sb.append("select area_attr,class_attr,cust_id,sale_id as info_id,title,content,publish_date as in_date,sale_price,currency,end_date,pack_type,mini_supply,"+
                    "product_spec,marketing,units,transaction_mode,delivery,logistics,wholesale from tf_f_sale where state_code='0' and sale_type='1' and ");
        }

        else if (cmodel.equals("wholesale"))
        {
            sb.append("select area_attr,class_attr,cust_id,sale_id as info_id,title,content,publish_date as in_date,sale_price,currency,end_date,pack_type,mini_supply,"+
                    "product_spec,marketing,units,transaction_mode,delivery,logistics,wholesale from tf_f_sale where state_code='0' and sale_type='2' and ");
        }

        else if (cmodel.equals("buy"))
        {
            sb.append("select area_attr,class_attr,cust_id,stock_id as info_id,title,content,publish_date as in_date,product_spec_req,pack_type,"+
                    "expect_prices,end_date,procurement from tf_f_stock where state_code='0' and ");
        }
        else if (cmodel.equals("product"))
        {
            sb.append(
                    "select cust_id,product_id as info_id,product_name as title,product_desc as content,publish_date as in_date from tf_f_product where ");
        }
    	else if (cmodel.equals("enterprise"))
        {
            sb.append("select area_attr,class_attr,cust_id as info_id,cust_name as title,cust_desc as content,publish_date as in_date from tf_f_customer where cust_state='0' and ");
        }
        else if (cmodel.equals("ask"))
        {
            sb.append(
                    "select trade_id as info_id,title,contents as content,state,reply,recommend,class_attr,reply_num,user_id,user_name,cust_id,in_date from tf_f_ask where state='1' and ");
        }
        else if (cmodel.equals("reply"))
        {
            sb.append(
                    "select trade_id,ask_id as info_id,state,contents,good,user_id,cust_id,in_date,title,user_name from tf_f_reply where state='1' and ");
        }

        //展会逻辑
        else if (cmodel.equals("expo"))
        {
            String expoJoin = "";
            // With expoFlag "1", the inner join keeps only shows that have a tf_f_attach row whose
            // attach_root_id equals the show id.
            if (expoFlag.equals("1"))
            {
                expoJoin =
                        " inner join tf_f_attach a on a.attach_root_id=f.show_id ";
            }

            sb.append("select f.show_id as info_id,f.title,f.content,f.in_date,f.show_pos,f.start_date,f.end_date from tf_f_showinfo f ");
            sb.append(expoJoin);
            sb.append(" where f.state_code='0' and ");
        }


        // An empty recommend skips this filter. A null recommend or classAttr throws
        // NullPointerException.
        if (!recommend.equals(""))
        {
            sb.append(" recommend='");
            sb.append(sqlText(recommend));
            sb.append("' and ");
        }

        if (!classAttr.equals(""))
        {
            sb.append(" instr(class_attr,'");
            sb.append(sqlText(classAttr));
            sb.append("') > 0 and ");
        }
        // Example: cmodel "supply", recommend "1" and classAttr "" give "...where state_code='0'
        // and  recommend='1' and  1+1 order by serial_id desc", which is then paged by start and
        // count.
        sb.append(" 1+1 order by serial_id desc ");

        list = new DbexecuteDAO().selBizQuery(sb.toString(), start, count);

        return (ArrayList) list;
    }


     /**
      *根据信息ID获得栏目列表
      * @param newsId String
      * @return String
      */
	 public String getChNameByInfoId(String newsId)
     {
        String result = "";

        String chId = "";
        // ch_attr holds channel ids separated by "|".
        Map attrMap = new DbexecuteDAO().selBizObject("select ch_attr from tf_f_news where news_id='"+sqlText(newsId)+"' ");
        if(attrMap.get("ch_attr")!=null)
        chId = attrMap.get("ch_attr").toString();
        // The loop leaves chId set to the last segment. For example, "3|15|27" yields 27, and the
        // result becomes a link to logolink/news/news_list27.html labelled with that channel's
        // name. An empty ch_attr splits to one empty segment.
        String[] cids = chId.split("\\|");
           for (int c = 0; c < cids.length; c++)
           {
               chId = cids[c];
           }
        Map map = new HashMap();
        // With no channel id the second query is skipped, the map stays empty and the method
        // returns "".
        if(!chId.equals(""))
        map = new DbexecuteDAO()
               .selBizObject("select ch_name from td_b_channel where ch_id='"+sqlText(chId)+"' ");

         if(map.get("ch_name")!=null)
        result = "<a href='"+logolink+"/news/news_list"+chId+".html' target='_blank'>["+map.get("ch_name").toString()+"]</a>";

        return result;
    }


     /**
      * 根据信息ID获得商机分类
      * @param infoId String
      * @param infoType String
      * @return String
      */
	 public String getClassNameByInfoId(String infoId, String infoType)
    {

       Map attrMap = new HashMap();
        String classAttr = "";

        String result = "";

        DbexecuteDAO dao = new DbexecuteDAO();

        // Only "expo" and "ask" are looked up. Any other type leaves classAttr empty and returns
        // "".
        if(infoType.equals("expo"))
          attrMap = dao.selBizObject("select class_attr from tf_f_showinfo where show_id='"+sqlText(infoId)+"' ");
        else if(infoType.equals("ask"))
          attrMap = dao.selBizObject("select class_attr from tf_f_ask where trade_id='"+sqlText(infoId)+"' ");

        if(attrMap.get("class_attr")!=null)
        classAttr = attrMap.get("class_attr").toString();


        if(!classAttr.equals(""))
{
        // Only the first class id is used. For example, "12|40" looks up class 12.
        String[] clss = classAttr.split("\\|");
        Map map = dao
                  .selBizObject("select class_name from td_b_productclass where class_id='"+sqlText(clss[0])+"' ");
        String className="";
        if(map.get("class_name")!=null)
        className = map.get("class_name").toString();
        if (!className.equals(""))
            result +=className;

            // classAttr is narrowed to that first id so the link below uses it. For example, expo
            // with "12|40" links to logolink/expo/expo_list12.html.
            classAttr = clss[0];
}


        String link = "";
        if (infoType.equals("expo"))
            link = logolink+"/expo/expo_list" + classAttr + ".html";
        else if (infoType.equals("ask"))
            link = logolink+"/ask/ask_list-" + classAttr + "----0";
        // When the class name lookup finds nothing, no link is built and "" is returned.
        if (!result.equals(""))
            result = "<a href='" + link + "'>" + result + "</a>";

        return result;
    }

 /**
  * 获得路径地址
  * @param newsId String
  * @return String
  */
public String getSaveDirByInfoId(String newsId)
{
    String saveDir = "";
    Map attrMap = new DbexecuteDAO().selBizObject("select ch_attr from tf_f_news where news_id='" + sqlText(newsId) + "' ");
    String chAttr = "";
    if (attrMap.get("ch_attr") != null)
        chAttr = attrMap.get("ch_attr").toString();
      String chId = "";
       // The first "|" segment of ch_attr is taken as the top channel. Its save_dir is returned,
       // or "" when the news row, its channel or the directory is missing.
       if (!chAttr.equals(""))
       {
           String[] atts = chAttr.split("\\|");
           chId = atts[0];

       }
                   if (!chId.equals(""))
                   {
                       Map dirMap = new DbexecuteDAO().selBizObject("select save_dir from td_b_channel where ch_id='" + sqlText(chId) + "' ");
                       if (dirMap.get("save_dir") != null)
                           saveDir = dirMap.get("save_dir").toString();
                   }
 return saveDir;
    }

     /**
      * 根据信息ID获得栏目分类信息
      * @param newsId String
      * @param flag String
      * @return String
      */
	  public String getChannelStringByInfoId(String newsId, String flag)
    {
        String result = "";

        Map attrMap = new DbexecuteDAO().selBizObject("select ch_attr from tf_f_news where news_id='" + sqlText(newsId) + "' ");

        String chAttr = "";
        if (attrMap.get("ch_attr") != null)
            chAttr = attrMap.get("ch_attr").toString();

        // Each "|" segment is one channel level, from top to deepest. Every segment costs a name
        // lookup through chintf.
        if (!chAttr.equals(""))
        {
                String[] atts = chAttr.split("\\|");
                for (int i = 0; i < atts.length; i++)
                {

                    // Flag "1" builds a breadcrumb of links, each followed by "&nbsp;&gt;&nbsp;".
                    // Flag "2" joins plain names with a trailing "--", so "3|15" gives
                    // "Name3--Name15--". Any other flag returns "".
                    if(flag.equals("1"))
                    {
                    if(i==0) //如果属于第一级栏目，判断目录地址
                    {
                    if(!atts[0].equals(""))
                    {
                    String saveDir = "";
                    // Only the first level links to its channel's save_dir; if that segment is
                    // empty, no entry is added for it.
                    Map dirMap = new DbexecuteDAO().selBizObject("select save_dir from td_b_channel where ch_id='"+sqlText(atts[0])+"' ");
                    if(dirMap.get("save_dir")!=null)
                    saveDir = dirMap.get("save_dir").toString();
                    result += "&nbsp;<a href="+saveDir+">" +chintf.getChNameByChId(atts[i]) + "</a>&nbsp;&gt;&nbsp;";
                    }
                    }
                    else
                        {
                    // Deeper levels link to logolink/news/news_list followed by the channel id and
                    // ".html".
                    result += "&nbsp;<a href="+logolink+"/news/news_list"+atts[i]+".html>" +chintf.getChNameByChId(atts[i]) + "</a>&nbsp;&gt;&nbsp;";
                    }
                    }
                    else if(flag.equals("2"))
                    result += chintf.getChNameByChId(atts[i]) + "--";
                }
        }
        return result;
    }

    /**
     * 未实现，始终返回空串
     */
    public String getAreaStringByCustId(String custId, String infoId)
    {
        return "";
    }

    /**
     * 未实现，始终返回空串
     * @param infoId String
     * @param infoType String
     * @return String
     */
	 public String getClassStringByInfoId(String infoId, String infoType)
    {
        return "";
    }

    /**
     * 未实现，始终返回空串
     * @param newsId String
     * @return String
     */
	 public String getLastClassNameByInfoId(String newsId)
    {
       return "";
    }

    /**
     * 根据分类ID和业务类型获得分类辖信息的数量
     * @param classId String
     * @param cmodel String
     * @return String
     */
	 public String getClassNumByCmodel(String classId, String cmodel)
    {
        // The count comes back as a string and defaults to "0".
        String count = "0";
        String sql = "";
        // The checks are separate ifs, but the cmodel values differ, so at most one sets sql.
        if (cmodel.equals("supply"))
        {
            sql =
                    "select count(*) as ct from tf_f_sale where state_code='0' and instr(class_attr,'" +
                    sqlText(classId) + "') ";
        }
        if (cmodel.equals("buy"))
        {
            sql =
                    "select count(*) as ct from tf_f_stock where state_code='0' and instr(class_attr,'" +
                    sqlText(classId) + "') ";
        }
        if (cmodel.equals("enterprise"))
        {
            sql =
                    "select count(*) as ct from tf_f_customer where cust_state='0' and instr(class_attr,'" +
                    sqlText(classId) + "') ";
        }
        if (cmodel.equals("expo"))
        {
            sql =
                    "select count(*) as ct from tf_f_showinfo where state_code='0' and instr(class_attr,'" +
                    sqlText(classId) + "') ";
        }

        if (cmodel.equals("ask"))
        {
            sql =
                    "select count(*) as ct from tf_f_ask where state='1' and instr(class_attr,'" +
                    sqlText(classId) + "') ";
        }

        if (cmodel.equals("news"))
        {
            sql =
            "select count(*) as ct from tf_f_news where state_code='0' and instr(class_attr,'" +
            sqlText(classId) + "') ";

        }
            Map or=new HashMap();
            // An unmatched cmodel leaves sql empty, so no query runs and "0" is returned.
            if(!sql.equals(""))
            	or = new DbexecuteDAO()
                .selBizObject(sql);

            // An empty count value also keeps the "0" default.
            if (or.get("ct") != null && !or.get("ct").toString().equals(""))
            count = or.get("ct").toString();

        return count;
    }



}

/*
 * Expands loop tags of the form {ecms:prefix attrs}template{/ecms:prefix} inside an HTML string
 * into data-filled copies of the template. Each public buildX wrapper fixes a prefix and calls
 * buildLoop. buildLoop asks Loopbase for every occurrence, splits each one into attribute text and
 * inner template, and dispatches on the prefix to a buildXContent method. Those methods read tag
 * attributes such as row, limit, type and ids, and some fall back to page values in timeParam.
 * They then fetch a list of row maps from a data-access object made in the constructor and pass it
 * with an option map to replaceFieldValue. replaceFieldValue repeats the template per row and
 * substitutes placeholders, and buildLoop splices the result over the original tag block.
 */
package com.zendaVan.updateHtml;

import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.sys.tag.Loopbase;
import com.brilaria.commen.ChineseCharToEn;
import com.brilaria.commen.StrReplace;
import com.brilaria.commen.commMethodMgr;
import com.zendaVan.impleIntf.AreainfoImpl;
import com.zendaVan.impleIntf.ArticleImpl;
import com.zendaVan.impleIntf.AttachImpl;
import com.zendaVan.impleIntf.ChannelImpl;
import com.zendaVan.impleIntf.CustomerImpl;
import com.zendaVan.impleIntf.GoodsCatImpl;
import com.zendaVan.impleIntf.GoodsImpl;
import com.zendaVan.impleIntf.HotkeyImpl;
import com.zendaVan.impleIntf.InfoImpl;
import com.zendaVan.impleIntf.LinkImpl;
import com.zendaVan.impleIntf.NavImpl;
import com.zendaVan.impleIntf.ProductClassImpl;
import com.zendaVan.interf.AreainfoInterf;
import com.zendaVan.interf.ArticleInterf;
import com.zendaVan.interf.AttachInterf;
import com.zendaVan.interf.ChannelInterf;
import com.zendaVan.interf.CustomerInterf;
import com.zendaVan.interf.GoodsCatInterf;
import com.zendaVan.interf.GoodsInterf;
import com.zendaVan.interf.HotkeyInterf;
import com.zendaVan.interf.InfoInterf;
import com.zendaVan.interf.LinkInterf;
import com.zendaVan.interf.NavInterf;
import com.zendaVan.interf.ProductClassInterf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ParseLoop {
	Logger logger = new Logger(this);
	/**
	 * Must stay declared above ecmsPath, defaultImg and logoLink, because field initializers run
	 * in textual order and those three read their values from this instance.
	 */
	Config config = new Config();
	commMethodMgr commMethod = new commMethodMgr();
	/**
	 * Prepended to an attachment path before the image size is measured for the imgwidth and
	 * imgheight tags in replaceFieldValue.
	 */
	private String ecmsPath = config.ecms_path;
	/**
	 * Written for the imgurl tag when a row has no info_id or its attachment lookup returns an
	 * empty path.
	 */
	private String defaultImg = config.default_img;
	private String logoLink = config.logolink;
	private String cacheFile = "";
	private AttachInterf attach;
	private LinkInterf link;
	private NavInterf nav = new NavImpl();
	private AreainfoInterf area;
	private ChannelInterf channel;
	private ProductClassInterf productClass;
	private InfoInterf info;
	private CustomerInterf customer;
	private ChineseCharToEn chineseCharToEn;
	private HotkeyInterf hotkey;
	private ArticleInterf article;
	private GoodsCatInterf goodsCat;
	private GoodsInterf goods;

	/**
	 * Creates one data-access object of each kind, and every buildXContent call on this instance
	 * reuses them, together with the nav object set in its field initializer.
	 */
	public ParseLoop() {
		attach = new AttachImpl();//附件
		link = new LinkImpl();//链接
		area = new AreainfoImpl();//地区
		channel = new ChannelImpl();//栏目
		productClass = new ProductClassImpl();//产品分类
		info = new InfoImpl();//信息
		customer = new CustomerImpl();//客户
		chineseCharToEn = new ChineseCharToEn();
		hotkey = new HotkeyImpl();
		article = new ArticleImpl();
		goodsCat = new GoodsCatImpl();
		goods = new GoodsImpl();
	}

	public void setCacheFile(String cacheFile) {
		this.cacheFile = cacheFile;
	}

	///////////////////////////////////////////////////////////////////////////////////////ECMS标签/////////////////////////////////////////////////////////////////////////////////////////////////////
	//栏目
	public String buildChannel(String instr, HashMap timeParam) throws ApplicationException {
		// Each wrapper fixes the namespace ecms, its prefix and the delimiters {, }, {/ and }. If
		// buildLoop throws ApplicationException, the exception is dropped and the unchanged input
		// comes back, so callers do not receive it despite the throws clause.
		try {
			instr = buildLoop(instr, timeParam, "ecms", "channel", "{", "}", "{/", "}");
		} catch (ApplicationException e1) {
		}
		return instr;
	}

	public String buildNav(String instr, HashMap timeParam) throws ApplicationException {
		try {
			instr = buildLoop(instr, timeParam, "ecms", "nav", "{", "}", "{/", "}");
		} catch (ApplicationException e1) {
		}
		return instr;
	}

	//关键字
	public String buildKeyword(String instr, HashMap timeParam) throws ApplicationException {
		try {
			instr = buildLoop(instr, timeParam, "ecms", "keyword", "{", "}", "{/", "}");
		} catch (ApplicationException e1) {
		}
		return instr;
	}

	//热词
	public String buildHotKey(String instr, HashMap timeParam) throws ApplicationException {
		try {
			// The hotkey prefix reaches the same renderer as keyword inside buildLoop, so the two
			// tags differ only in name.
			instr = buildLoop(instr, timeParam, "ecms", "hotkey", "{", "}", "{/", "}");
		} catch (ApplicationException e1) {
		}
		return instr;
	}

	//友情链接
	public String buildLink(String instr, HashMap timeParam) throws ApplicationException {
		try {
			// The tag name is friendlink, not link, and that is the prefix buildLoop dispatches to
			// buildLinkContent.
			instr = buildLoop(instr, timeParam, "ecms", "friendlink", "{", "}", "{/", "}");
		} catch (ApplicationException e1) {
		}
		return instr;
	}

	//文章
	public String buildArticleList(String instr, HashMap timeParam) throws ApplicationException {
		try {
			instr = buildLoop(instr, timeParam, "ecms", "articlelist", "{", "}", "{/", "}");
		} catch (ApplicationException e1) {
		}
		return instr;
	}

	//商品
	public String buildGoodsList(String instr, HashMap timeParam) throws ApplicationException {
		try {
			instr = buildLoop(instr, timeParam, "ecms", "goodslist", "{", "}", "{/", "}");
		} catch (ApplicationException e1) {
		}
		return instr;
	}

	//商品分类
	public String buildGoodsCat(String instr, HashMap timeParam) throws ApplicationException {
		try {
			instr = buildLoop(instr, timeParam, "ecms", "goodscat", "{", "}", "{/", "}");
		} catch (ApplicationException e1) {
		}
		return instr;
	}

	//子商品分类
	public String buildSmallGoodsCat(String instr, HashMap timeParam) throws ApplicationException {
		try {
			// The prefix is goodssmallcat, which buildLoop routes to buildSmallGoodsCatContent.
			instr = buildLoop(instr, timeParam, "ecms", "goodssmallcat", "{", "}", "{/", "}");
		} catch (ApplicationException e1) {
		}
		return instr;
	}

	//地区
	public String buildArea(String instr, HashMap timeParam) throws ApplicationException {
		try {
			instr = buildLoop(instr, timeParam, "ecms", "arealist", "{", "}", "{/", "}");
		} catch (ApplicationException e1) {
		}
		return instr;
	}

	//子地区
	public String buildSmallArea(String instr, HashMap timeParam) throws ApplicationException {
		try {
			// The prefix is smallarealist, which buildLoop routes to buildSmallAreaContent.
			instr = buildLoop(instr, timeParam, "ecms", "smallarealist", "{", "}", "{/", "}");
		} catch (ApplicationException e1) {
		}
		return instr;
	}

	// 读取缓存标签{ecms:function}{/ecms:function}循环
	public String buildLoop(String instr, HashMap timeParam, String namespace,
			String perfix, String firstbegin, String firstend,
			String lastendbegin, String lastend) throws ApplicationException {
		// A fresh Loopbase per call holds the namespace and delimiters. getLoopList yields one map
		// per tag occurrence, and a null list means nothing to expand, so the input is returned
		// untouched.
		Loopbase loopbase = new Loopbase();
		loopbase.setNameSpace(namespace, perfix, firstbegin, firstend,
				lastendbegin, lastend);
		loopbase.setInstr(instr);
		ArrayList loopList = loopbase.getLoopList();
		if (loopList == null) {
			return instr;
		}
		// instr is rewritten on every pass, and each splice searches from the start. Each pass
		// therefore consumes the first tag of this prefix still present, so the rendered text must
		// not itself contain the opening or closing tag.
		for (Iterator it = loopList.iterator(); it.hasNext();) {
			HashMap map = (HashMap) it.next();
			String content = "";
			String content1 = "";
			String content2 = "";
			String re = "";
			String firstName = "";
			if (map.get("content") != null) {
				content = map.get("content").toString();
			}
			if (map.get("tagstrings") != null) {
				firstName = map.get("tagstrings").toString();
			}
			firstName = firstName.trim();
			// content1 is the attribute text of the opening tag and content2 the inner template.
			// The builders parse the first for options and repeat the second per data row.
			content1 = loopbase.getLoopAttr(content);
			content2 = loopbase.getLoopContent(content);
			
			// If the builder throws, re stays empty, and the splice below removes the whole tag
			// block instead of leaving it in the page.
			if (perfix.equals("friendlink")) {
				try {
					re = buildLinkContent(timeParam, content1, content2);
				} catch (ApplicationException e1) {
				}
				// Keeps the text before the first {ecms:friendlink, then re, then the text after
				// the close tag. The skip is lastendbegin + namespace + 2 + prefix, where the 2
				// covers the colon and a one-character lastend. For {/ecms:friendlink} that is 2 +
				// 4 + 2 + 10 = 18, its full length.
				instr = instr.substring(0, instr.indexOf(firstbegin + namespace
						+ ":" + perfix))
						+ re
						+ instr.substring(instr.indexOf(lastendbegin
								+ namespace + ":" + perfix)
								+ lastendbegin.length() + namespace.length()
								+ 2 + perfix.length(), instr.length());
			}
			if (perfix.equals("goodslist")) {
				try {
					re = buildGoodsListContent(timeParam, content1, content2);
				} catch (ApplicationException e1) {
				}
				instr = instr.substring(0, instr.indexOf(firstbegin + namespace
						+ ":" + perfix))
						+ re
						+ instr.substring(instr.indexOf(lastendbegin
								+ namespace + ":" + perfix)
								+ lastendbegin.length() + namespace.length()
								+ 2 + perfix.length(), instr.length());
			}
			if (perfix.equals("nav")) {
				try {
					re = buildNavContent(timeParam, content1, content2);
				} catch (ApplicationException e1) {
				}
				instr = instr.substring(0, instr.indexOf(firstbegin + namespace
						+ ":" + perfix))
						+ re
						+ instr.substring(instr.indexOf(lastendbegin
								+ namespace + ":" + perfix)
								+ lastendbegin.length() + namespace.length()
								+ 2 + perfix.length(), instr.length());
			}
			if (perfix.equals("goodscat")) {
				try {
					re = buildGoodsCatContent(timeParam, content1, content2);
				} catch (ApplicationException e1) {
				}
				instr = instr.substring(0, instr.indexOf(firstbegin + namespace
						+ ":" + perfix))
						+ re
						+ instr.substring(instr.indexOf(lastendbegin
								+ namespace + ":" + perfix)
								+ lastendbegin.length() + namespace.length()
								+ 2 + perfix.length(), instr.length());
			}
			// keyword and hotkey share buildKeywordContent, and both splice the same way as the
			// branches above.
			if (perfix.equals("keyword") || perfix.equals("hotkey")) {
				try {
					re = buildKeywordContent(timeParam, content1, content2);
				} catch (ApplicationException e1) {
				}
				instr = instr.substring(0, instr.indexOf(firstbegin + namespace
						+ ":" + perfix))
						+ re
						+ instr.substring(instr.indexOf(lastendbegin
								+ namespace + ":" + perfix)
								+ lastendbegin.length() + namespace.length()
								+ 2 + perfix.length(), instr.length());
			}
			if (perfix.equals("goodssmallcat")) {
				try {
					re = buildSmallGoodsCatContent(timeParam, content1,content2);
				} catch (ApplicationException e1) {
				}
				instr = instr.substring(0, instr.indexOf(firstbegin + namespace
						+ ":" + perfix))
						+ re
						+ instr.substring(instr.indexOf(lastendbegin
								+ namespace + ":" + perfix)
								+ lastendbegin.length() + namespace.length()
								+ 2 + perfix.length(), instr.length());
			}
			if (perfix.equals("arealist")) {
				try {
					re = buildAreaContent(timeParam, content1, content2);
				} catch (ApplicationException e1) {
				}
				instr = instr.substring(0, instr.indexOf(firstbegin + namespace
						+ ":" + perfix))
						+ re
						+ instr.substring(instr.indexOf(lastendbegin
								+ namespace + ":" + perfix)
								+ lastendbegin.length() + namespace.length()
								+ 2 + perfix.length(), instr.length());
			}
			if (perfix.equals("smallarealist")) {
				try {
					re = buildSmallAreaContent(timeParam,content1, content2);
				} catch (ApplicationException e1) {
				}
				instr = instr.substring(0, instr.indexOf(firstbegin + namespace
						+ ":" + perfix))
						+ re
						+ instr.substring(instr.indexOf(lastendbegin
								+ namespace + ":" + perfix)
								+ lastendbegin.length() + namespace.length()
								+ 2 + perfix.length(), instr.length());
			}
			if (perfix.equals("channel")) {
				try {
					re = buildChannelContent(timeParam, content1, content2);
				} catch (ApplicationException e1) {
				}
				// channel and articlelist start the cut at the trimmed tagstrings text from
				// Loopbase instead of the fixed opening-tag search used above. The end of the cut
				// is found the same way.
				instr = instr.substring(0, instr.indexOf(firstName))
						+ re
						+ instr.substring(instr.indexOf(lastendbegin
								+ namespace + ":" + perfix)
								+ lastendbegin.length() + namespace.length()
								+ 2 + perfix.length(), instr.length());
			}
			if (perfix.equals("articlelist")) {
				try {
					re = buildArticleListContent(timeParam, content1, content2);
				} catch (ApplicationException e1) {
				}
				instr = instr.substring(0, instr.indexOf(firstName))
						+ re
						+ instr.substring(instr.indexOf(lastendbegin
								+ namespace + ":" + perfix)
								+ lastendbegin.length() + namespace.length()
								+ 2 + perfix.length(), instr.length());
			}
		}
		return instr;
	}

	//友情链接内容
	public String buildLinkContent(HashMap timeParam, String content1,
			String content2) throws ApplicationException {
		// Reads only the row attribute. It goes to the link lookup as text and into the option
		// map, where replaceFieldValue parses it as an int and renders at most that many links.
		// timeParam is not consulted.
		Loopbase loopbase = new Loopbase();
		String re = "";
		HashMap map = new HashMap();
		String row = loopbase.getAttrValue(content1, "row");// row
		map.put("row", row);

		return replaceFieldValue(content2, link.getLinkListByPage(row), map);
	}

	//导航
	public String buildNavContent(HashMap timeParam, String content1, String content2) throws ApplicationException {
		// row and type both go to the nav lookup, but only row enters the option map, so only row
		// limits how many items are rendered.
		Loopbase loopbase = new Loopbase();
		String re = "";
		HashMap map = new HashMap();
		String row = loopbase.getAttrValue(content1, "row");// row
		String type = loopbase.getAttrValue(content1, "type");// type
		map.put("row", row);
		return replaceFieldValue(content2, nav.getNavInfo(row,type), map);
	}

	//关键字
	public String buildKeywordContent(HashMap timeParam, String content1,String content2) throws ApplicationException {
		// Same single-attribute flow as the link list, with row passed to the hotkey lookup.
		Loopbase loopbase = new Loopbase();
		String re = "";
		HashMap map = new HashMap();
		String row = loopbase.getAttrValue(content1, "row");// row
		map.put("row", row);
		return replaceFieldValue(content2, hotkey.getHotKey(row), map);
	}

	//地区
	public String buildAreaContent(HashMap timeParam, String content1,
			String content2) throws ApplicationException {
		// The attribute text is parsed once into attname, and each value is read from that list by
		// name.
		Loopbase loopbase = new Loopbase();
		String re = "";
		HashMap map = new HashMap();
		ArrayList attname = loopbase.getAttrList(content1);
		int start_row = 0;
		int page_size = 0;
		String type = loopbase.getAttrValue(attname, "type");// type,问题带到分类
		String limit = loopbase.getAttrValue(attname, "limit");// limit
		String row = loopbase.getAttrValue(attname, "row");
		String ch_id = loopbase.getAttrValue(attname, "ch_id");
		String cmodel= loopbase.getAttrValue(attname, "cmodel");
		String cont_mod="";

		// A non-empty tag ch_id wins. An empty one takes the page ch_id when timeParam carries it.
		if (ch_id.equals("") && timeParam.get("ch_id")!=null) {
			ch_id = timeParam.get("ch_id").toString();
		}
		if (timeParam.get("cont_mod") != null) {
			cont_mod = timeParam.get("cont_mod").toString();
		}

		map.put("ch_id",ch_id);
		map.put("cont_mod",cont_mod);
		map.put("row",row);
		map.put("cmodel",cmodel);

		// limit is start,size, so "5,20" gives start_row 5 and page_size 20. No limit, or one with
		// an empty side such as "5," falls back to 0 and 100, because split with -1 keeps that
		// trailing empty part.
		if (limit.equals("")) {
			start_row = 0;
			page_size = 100;
		} else {
			String[] ms = limit.split(",", -1);
			if (ms[0].length() > 0 && ms[1].length() > 0) {
				start_row = Integer.parseInt(ms[0]);
				page_size = Integer.parseInt(ms[1]);
			} else {
				start_row = 0;
				page_size = 100;
			}
		}
		// An empty type attribute is replaced by the page area_code, which then becomes the parent
		// tag passed to the area lookup.
		if (type.equals("")) {
			if (timeParam.get("area_code") != null) {
				type = timeParam.get("area_code").toString();
			}
		}

		return replaceFieldValue(content2, area.getAreaByParentTag(type, start_row, page_size), map);
	}

	//子地区
	public String buildSmallAreaContent(HashMap timeParam, String content1,String content2)
			throws ApplicationException {
		// Reads attributes and applies the same limit and page fallbacks as buildAreaContent, but
		// calls the lookup that takes type as an area code.
		Loopbase loopbase = new Loopbase();
		String re = "";
		HashMap map = new HashMap();
		ArrayList attname = loopbase.getAttrList(content1);
		int start_row = 0;
		int page_size = 0;
		String type = loopbase.getAttrValue(attname, "type");// type,问题带到分类
		String limit = loopbase.getAttrValue(attname, "limit");// limit
		String row = loopbase.getAttrValue(attname, "row");
		String cmodel= loopbase.getAttrValue(attname, "cmodel");
		String ch_id = loopbase.getAttrValue(attname, "ch_id");
		String cont_mod="";

		if (ch_id.equals("") && timeParam.get("ch_id")!=null) {
			ch_id = timeParam.get("ch_id").toString();
		}
		if (timeParam.get("cont_mod") != null) {
			cont_mod = timeParam.get("cont_mod").toString();
		}

		map.put("ch_id",ch_id);
		map.put("cont_mod",cont_mod);
		map.put("row",row);
		map.put("cmodel",cmodel);

		if (limit.equals("")) {
			start_row = 0;
			page_size = 100;
		} else {
			String[] ms = limit.split(",", -1);
			if (ms[0].length() > 0 && ms[1].length() > 0) {
				start_row = Integer.parseInt(ms[0]);
				page_size = Integer.parseInt(ms[1]);
			} else {
				start_row = 0;
				page_size = 100;
			}
		}
		if (type.equals("")) {
			if (timeParam.get("area_code") != null) {
				type = timeParam.get("area_code").toString();
			}
		}
		return replaceFieldValue(content2, area.getSmallAreaByAreaCode(type, start_row, page_size), map);
	}

	//分类
	public String buildGoodsCatContent(HashMap timeParam, String content1, String content2)
			throws ApplicationException {
		// up_cat_id picks the parent category, and row goes into the option map. timeParam is not
		// read.
		Loopbase loopbase = new Loopbase();
		ArrayList attname = loopbase.getAttrList(content1);
		String re = "";
		String catId = loopbase.getAttrValue(attname, "up_cat_id");
		HashMap map = new HashMap();
		map.put("row", loopbase.getAttrValue(attname, "row"));
		String limit = loopbase.getAttrValue(attname, "limit");
		int start_row = 0;
		int page_size = 0;
		// Same limit rule as the area lists, defaulting to offset 0 and 100 rows.
		if (limit.equals("")) {
			start_row = 0;
			page_size = 100;
		} else {
			String[] ms = limit.split(",", -1);
			if (ms[0].length() > 0 && ms[1].length() > 0) {
				start_row = Integer.parseInt(ms[0]);
				page_size = Integer.parseInt(ms[1]);
			} else {
				start_row = 0;
				page_size = 100;
			}
		}
		return replaceFieldValue(content2, goodsCat.getGoodsCatInfo(start_row, page_size, catId), map);
	}

	//子分类
	public String buildSmallGoodsCatContent(HashMap timeParam,String content1, String content2)
			throws ApplicationException {
		// Same attribute and limit handling as buildGoodsCatContent, with the lookup for the
		// sub-categories of up_cat_id.
		Loopbase loopbase = new Loopbase();
		ArrayList attname = loopbase.getAttrList(content1);
		String re = "";
		HashMap map = new HashMap();
		map.put("row", loopbase.getAttrValue(attname, "row"));
		String catId = loopbase.getAttrValue(attname, "up_cat_id");
		String limit = loopbase.getAttrValue(attname, "limit");
		int start_row = 0;
		int page_size = 0;
		if (limit.equals("")) {
			start_row = 0;
			page_size = 100;
		} else {
			String[] ms = limit.split(",", -1);
			if (ms[0].length() > 0 && ms[1].length() > 0) {
				start_row = Integer.parseInt(ms[0]);
				page_size = Integer.parseInt(ms[1]);
			} else {
				start_row = 0;
				page_size = 100;
			}
		}
		return replaceFieldValue(content2,goodsCat.getGoodsSmallCatInfo(start_row, page_size, catId), map);
	}

	//栏目list
	public String buildChannelContent(HashMap timeParam, String content1, String content2)
			throws ApplicationException {
		// Defaults are type top and row 10. ch_id starts as the page value, and a non-empty tag
		// ch_id replaces it.
		Loopbase loopbase = new Loopbase();
		HashMap map = new HashMap();
		ArrayList re = new ArrayList();
		ArrayList attname = loopbase.getAttrList(content1);
		String ch_id = "";
		String type = "top";// 默认top
		String row = "10";
		String limit = "";
		int start_row = 0;
		int page_size = 0;
		
		/******************************** 当前模块CH_ID值 **************************************************/
		if (timeParam.get("ch_id") != null) {
			ch_id = timeParam.get("ch_id").toString();
		}
		/**************************************** 结束 **************************************************/
		
		
		
		/*********************************** 顶级栏目，同级栏目，子级栏目 取值 *******************************************/
		if (!(loopbase.getAttrValue(attname, "type") == null || loopbase
				.getAttrValue(attname, "type").equals(""))) {
			type = loopbase.getAttrValue(attname, "type");// type取值"top",self,"son"
		}
		/************************************** 取值结束 **************************************************/
		
		
		/************************************  临时数据条数取值 ******************************************/
		if (!(loopbase.getAttrValue(attname, "limit") == null || loopbase.getAttrValue(attname, "limit").equals(""))) {
			limit = loopbase.getAttrValue(attname, "limit");// limit
		}
		/************************************** 取值结束 **************************************************/
		
		/************************************  临时CH_ID值 ***********************************************/
		if (!(loopbase.getAttrValue(attname, "ch_id") == null || loopbase.getAttrValue(attname, "ch_id").equals(""))) {
			ch_id = loopbase.getAttrValue(attname, "ch_id");// ch_id
		}
		/************************************** 取值结束 **************************************************/
		
		
		/************************************  取值 取需要返回的条数 ******************************************/
		if (!(loopbase.getAttrValue(attname, "row") == null || loopbase.getAttrValue(attname, "row").equals(""))) {
			row = loopbase.getAttrValue(attname, "row");
		}
		/************************************** 取值结束 **************************************************/
		
		
		map.put("row", row);
		map.put("ch_id", ch_id);

		/************************************       取值    取需要返回的条数 ************************************************/
		if (limit.equals("")) {
			start_row = 0;
			// With no usable limit, page_size follows row, so a tag with neither limit nor row
			// fetches 10 channels from offset 0.
			page_size = Integer.parseInt(row);
		} else {
			String[] ms = limit.split(",", -1);
			if (ms[0].length() > 0 && ms[1].length() > 0) {
				start_row = Integer.parseInt(ms[0]);
				page_size = Integer.parseInt(ms[1]);
			} else {
				start_row = 0;
				page_size = Integer.parseInt(row);
			}
		}
		/** ********************************* 顶级栏目，同级栏目，子级栏目 取值 ******************************************* */
		
		if (type.equals("top")) {
			re = channel.getChInfoSon("0000000000", start_row, page_size);
		} else if (type.equals("self")) {
			re = channel.getChInfoSelf(ch_id);
		} else if (type.equals("son")) {
			re = channel.getChInfoSon(ch_id, start_row, page_size);
		}
		/******************************** CH_ID 取值结束  *******************************************/
		
		return replaceFieldValue(content2, re, map);
	}

	//文章list
	public String buildArticleListContent(HashMap timeParam, String content1,String content2)
			throws ApplicationException {
		// Collects display and filter attributes from the tag, picks offset and count from the
		// page or the tag, fetches articles and renders them.
		Loopbase loopbase = new Loopbase();
		String re = "";
		String re1 = "";
		String re2 = "";
		String recommend = "";
		String limit = "";
		String row = "10";
		String tempRow = "20";
		int start_row = 0;
		int page_size = 100;
		String re3 = "";
		String re4 = "";
		String re5 = "";
		String re6 = "";
		String re7 = "";
		String re8 = "";
		String newsPath ="";
		String re9 = "";
		String re10 = "";
		String re11 = "";
		String re12 = "";
		String catId = "";// 分类ID
		HashMap map = new HashMap();
		ArrayList list = loopbase.getAttrList(content1);
		// date_type
		if (!(loopbase.getAttrValue(list, "date_type") == null || loopbase.getAttrValue(list, "date_type").equals(""))) {
			map.put("date_type", loopbase.getAttrValue(list, "date_type"));
		}
		// image
		if (!(loopbase.getAttrValue(list, "image") == null || loopbase.getAttrValue(list, "image").equals(""))) {
			// The image attribute is passed unchanged as the last argument of getArticleInfo and
			// is not put into the option map.
			re10 = loopbase.getAttrValue(list, "image");
		}
		// recommend
		if (!(loopbase.getAttrValue(list, "recommend") == null || loopbase.getAttrValue(list, "recommend").equals(""))) {
			recommend = loopbase.getAttrValue(list, "recommend");
		}
		// limit
		if (!(loopbase.getAttrValue(list, "limit") == null || loopbase.getAttrValue(list, "limit").equals(""))) {
			limit = loopbase.getAttrValue(list, "limit");
		}

		// row
		if (!(loopbase.getAttrValue(list, "row") == null || loopbase.getAttrValue(list, "row").equals(""))) {// 取得内容显示条数
			// The tag's row replaces the default "10". Either value sizes both the fetch and the
			// rendered output.
			row = loopbase.getAttrValue(list, "row");
		}
		map.put("row", row);
		// titlelen
		if (!(loopbase.getAttrValue(list, "titlelen") == null || loopbase.getAttrValue(list, "titlelen").equals(""))) {
			map.put("titlelen", loopbase.getAttrValue(list, "titlelen"));
		}
		// catid
		if (!(loopbase.getAttrValue(list, "cat_id") == null || loopbase.getAttrValue(list, "cat_id").equals(""))) {
			catId = loopbase.getAttrValue(list, "cat_id");
		}
		ArrayList inforList = new ArrayList();

		// save_dir always goes into the option map as an empty string.
		map.put("save_dir", newsPath);
		/****************************** comListstr里取值 （start_row 查询开始的条数， page_size 查询的条数） **********************************/
		
		// 传入参数里有非0的start_row时，按传入的start_row和page_size取值
		if (timeParam.get("start_row")!= null && !(timeParam.get("start_row").toString().equals("0"))) {
			start_row = Integer.parseInt(timeParam.get("start_row").toString());
			page_size = Integer.parseInt(timeParam.get("page_size").toString());
		} else if (limit.equals("")) {
			start_row = 0;
			page_size = Integer.parseInt(row);// 如果无显示条数，则按行数取值
		} else {
			String[] ms = limit.split(",", -1);
			if (ms[0].length() > 0 && ms[1].length() > 0) {
				start_row = Integer.parseInt(ms[0]);
				page_size = Integer.parseInt(ms[1]);
			} else {
				start_row = 0;
				page_size = Integer.parseInt(row);// 如果无显示条数，则按行数取值
			}
		}
		/****************************** 取值结束 **********************************/
		
		
		/****************************** 如果取值范围大于取得数量则按取得数据量显示 **********************************/
		if (Integer.parseInt(row) < page_size){
			page_size = Integer.parseInt(row);// 如果取得内容显示条数大于取值范围，则按取值范围显示，如果没有取值范围，则按取的条数显示
		}
		/****************************** 取值结束 **********************************/

		inforList = article.getArticleInfo(start_row, page_size, catId,recommend, re10);

		return replaceFieldValue(content2, inforList, map);
	}


	//商品
	public String buildGoodsListContent(HashMap timeParam, String content1,String content2) throws ApplicationException {
		// Follows the article list flow, passing brand_id, recom_type, cat_id and image to the
		// goods lookup. imgwidth and imgheight go into the option map for the image tags in
		// replaceFieldValue.
		Loopbase loopbase = new Loopbase();
		String re = "";
		String re1 = "";
		String re2 = "";
		String limit = "";
		String row = "10";
		String tempRow = "20";
		int start_row = 0;
		int page_size = 100;
		String showpage = "1";
		String re3 = "";
		String catId = "";// 商品分类ID
		String brandId = "";// 品牌
		String image = "";
		String re6 = "";
		String recomType = "";
		HashMap map = new HashMap();
		ArrayList list = loopbase.getAttrList(content1);

		if (!(loopbase.getAttrValue(list, "brand_id") == null || loopbase.getAttrValue(list, "brand_id").equals(""))) {
			brandId = loopbase.getAttrValue(list, "brand_id");
		}
		// date_type
		if (!(loopbase.getAttrValue(list, "date_type") == null || loopbase.getAttrValue(list, "date_type").equals(""))) {
			map.put("date_type", loopbase.getAttrValue(list, "date_type"));
		}
		// image
		if (!(loopbase.getAttrValue(list, "image") == null || loopbase.getAttrValue(list, "image").equals(""))) {
			image = loopbase.getAttrValue(list, "image");
		}
		// imgwidth
		if (!(loopbase.getAttrValue(list, "imgwidth") == null || loopbase.getAttrValue(list, "imgwidth").equals(""))) {
			map.put("imgwidth", loopbase.getAttrValue(list, "imgwidth"));

		}
		// imgheight
		if (!(loopbase.getAttrValue(list, "imgheight") == null || loopbase.getAttrValue(list, "imgheight").equals(""))) {
			map.put("imgheight", loopbase.getAttrValue(list, "imgheight"));
		}
		// recom_type
		if (!(loopbase.getAttrValue(list, "recom_type") == null || loopbase.getAttrValue(list, "recom_type").equals(""))) {
			recomType = loopbase.getAttrValue(list, "recom_type");
		}
		// limit
		if (!(loopbase.getAttrValue(list, "limit") == null || loopbase.getAttrValue(list, "limit").equals(""))) {
			limit = loopbase.getAttrValue(list, "limit");
		}

		// row
		if (!(loopbase.getAttrValue(list, "row") == null || loopbase.getAttrValue(list, "row").equals(""))) {// 取得内容显示条数
			row = loopbase.getAttrValue(list, "row");
		}
		map.put("row", row);
		// titlelen
		if (!(loopbase.getAttrValue(list, "titlelen") == null || loopbase.getAttrValue(list, "titlelen").equals(""))) {
			map.put("titlelen", loopbase.getAttrValue(list, "titlelen"));
		}
		// catid
		if (!(loopbase.getAttrValue(list, "cat_id") == null || loopbase.getAttrValue(list, "cat_id").equals(""))) {
			catId = loopbase.getAttrValue(list, "cat_id");
		}

		ArrayList newsList = new ArrayList();

		/****************************** list_str里取值 （start_row 查询开始的条数， page_size 查询的条数） **********************************/
		
		// 传入参数里有非0的start_row时，按传入的start_row和page_size取值
		if (timeParam.get("start_row")!= null && !(timeParam.get("start_row").toString().equals("0"))) {
			start_row = Integer.parseInt(timeParam.get("start_row").toString());
			page_size = Integer.parseInt(timeParam.get("page_size").toString());
		} else if (limit.equals("")) {
			start_row = 0;
			page_size = Integer.parseInt(row);// 如果无显示条数，则按行数取值
		} else {
			String[] ms = limit.split(",", -1);
			if (ms[0].length() > 0 && ms[1].length() > 0) {
				start_row = Integer.parseInt(ms[0]);
				page_size = Integer.parseInt(ms[1]);
			} else {
				start_row = 0;
				page_size = Integer.parseInt(row);// 如果无显示条数，则按行数取值
			}
		}
		/****************************** list_str 取值结束 **********************************/
		
		
		/****************************** 如果取值范围大于取得数量则按取得数据量显示 **********************************/
		
		if (Integer.parseInt(row) < page_size){
			page_size = Integer.parseInt(row);// 如果取得内容显示条数大于取值范围，则按取值范围显示，如果没有取值范围，则按取的条数显示
		}
		/****************************** 取值结束 **********************************/
		
		
		newsList = goods.getGoodsInfo(start_row, page_size, catId, brandId,recomType, image);

		return replaceFieldValue(content2, newsList, map);
	}

	/**
	 * The third parameter is the option map built by the content builders, not the page map, and
	 * it supplies row, date_type, cmodel, key_type, imgwidth, imgheight, titlelen and infolen. A
	 * null option map skips all option reads, and a null list returns an empty string.
	 */
	public String replaceFieldValue(String content2, ArrayList newsList,HashMap timeParam) throws ApplicationException {
		Loopbase loopbase = new Loopbase();
		String re2 = "";
		int row = 0;
		int titlelen = 0;
		int infolen = 0;
		String replaceChar = "";
		int tempIndex = 0;
		int labIndex = 0;
		String haveTag = "no";
		String re1 = "";
		String date_type = "";
		String labelid="";
		String istop="";
		String li_showimg="";
		// Display-box defaults for the imgwidth and imgheight tags. Option values replace them and
		// must parse as ints.
		String li_imgwidth = "100";
		String li_imgheight = "100";
		String classpath = "";
		String titlepath = "";

		if (timeParam!=null) {
			if (timeParam.get("row") != null) {
				// row, titlelen and infolen are parsed with Integer.parseInt, so any non-null
				// value in the option map must be numeric.
				row = Integer.parseInt(timeParam.get("row").toString());
			}

			if (timeParam.get("date_type") != null) {
				date_type = timeParam.get("date_type").toString();
			}


		if (timeParam.get("cmodel") != null) {
			labelid = timeParam.get("cmodel").toString();
		}
		if (timeParam.get("key_type") != null) {
			istop = timeParam.get("key_type").toString();
		}
		if (timeParam.get("imgwidth") != null) {
			li_imgwidth = timeParam.get("imgwidth").toString();
		}
		if (timeParam.get("imgheight") != null) {
			li_imgheight = timeParam.get("imgheight").toString();
		}
		if (timeParam.get("titlelen") != null) {
			titlelen = Integer.parseInt(timeParam.get("titlelen").toString());
		}
		if (timeParam.get("infolen") != null) {
			infolen = Integer.parseInt(timeParam.get("infolen").toString());
		}
	}

		if (newsList == null) {
			return "";
		}

		String fieldValue = "";
		ArrayList fieldList = new ArrayList();// 字段列表

		// fieldList holds the placeholders found in the template. getFieldname later matches a
		// name against it and returns a map holding the placeholder text under tagstr.
		fieldList = loopbase.getFieldList(content2);

		// Output stops at row items. row stays 0 unless the option map holds a numeric "row". The
		// article, goods and channel lists always put row, using a default of 10 when the tag
		// gives none.
		for (int i = 0; i < newsList.size() && i < row; i++) {// 处理循环标签里共有的标签如title,title等等
			HashMap map = (HashMap) newsList.get(i);
			// Each item appends a newline and a raw template copy. Substitutions then run over the
			// whole re1 accumulated so far, not just this copy.
			re1 += "\n";
			re1 += content2;
			if (map != null) {
				String tagstr = "";
				String content2Temp = "";
				// Each key of the item is fetched by position through getMapKey. It is substituted
				// only when the template lookup contains that name, so item fields without a
				// placeholder are ignored.
				for (int ii = 0; ii < map.size(); ii++) {
					String fieldName = this.getMapKey(map, ii);
					HashMap tempHash = loopbase.getFieldname(fieldList,fieldName);// 是要求的字段
					if (tempHash.get("tagstr") != null) {
						tagstr = tempHash.get("tagstr").toString();
					}
					if (tempHash.containsValue(fieldName)) {
						// With titlelen 20, a 30-character title is cut to its first 20
						// characters. titlelen 0 means no cut.
						if (!fieldName.equals("") && fieldName.equals("title") && titlelen != 0 && map.get(fieldName) != null) {
							String title = map.get(fieldName).toString();
							if (title.length() > titlelen) {
								title = title.substring(0, titlelen);
							}
							re1 = StrReplace.replace(re1, tagstr, title);
						} else if (!fieldName.equals("") && fieldName.equals("content") && infolen != 0 && map.get(fieldName) != null) {
							String title = map.get(fieldName).toString();
							title = title.replaceAll("&nbsp;", "");
							title = title.replaceAll("<[^<>]+>", "");
							title = title.replaceAll("<A", "");
							title = title.replaceAll("<a", "");
							if (title.length() > infolen) {
								title = title.substring(0, infolen);
							}
							re1 = StrReplace.replace(re1, tagstr, title);
						} else if (!fieldName.equals("") && fieldName.equals("in_date") && map.get(fieldName) != null) {// 此日期格式号包括时间
							String inDate = map.get(fieldName).toString();
							if (!inDate.equals("") && date_type.equals("")) {
								if (inDate.length() > 19) {
									inDate = inDate.substring(0, 19);
								}
							}
							 else if (!inDate.equals("") && date_type.equals("month")) {
								if (inDate.length() > 10) {
									inDate = inDate.substring(5, 10);
								}
							} else if (!inDate.equals("") && date_type.equals("year")) {
								if (inDate.length() > 10) {
									inDate = inDate.substring(0, 10);
								}
							}
						re1 = StrReplace.replace(re1, tagstr, inDate);
						} else if (!fieldName.equals("") && fieldName.equals("end_date") && map.get(fieldName) != null) {
							String endDate = map.get(fieldName).toString();
							if (!endDate.equals("")&& date_type.equals("")) {
								if (endDate.length() > 19) {
									endDate = endDate.substring(0, 19);
								}
							} else if (!endDate.equals("")&& date_type.equals("month")) {
								if (endDate.length() > 10) {
									endDate = endDate.substring(5, 10);
								}
							} else if (!endDate.equals("")&& date_type.equals("year")) {
								if (endDate.length() > 10) {
									endDate = endDate.substring(0, 10);
								}
							}
									re1 = StrReplace.replace(re1, tagstr,endDate);
						} else {
							// Any other matched field is written as its text, and a null value is
							// written as an empty string, which clears its placeholder.
							String fnd = "";
							if (map.get(fieldName) != null) {
								fnd = map.get(fieldName).toString();
							}
							re1 = StrReplace.replace(re1, tagstr, fnd);
						}
					}

				}
				// 处理 goodsurl
				HashMap tempHash1 = loopbase.getFieldname(fieldList, "goodsurl");
				if (tempHash1 != null && tempHash1.containsValue("goodsurl")) {
					String goodsurlTag = tempHash1.get("tagstr").toString();
					if (map.get("info_id") != null) {
						// For example, info_id 12 gives /goods.html?goods_id=12. Without info_id
						// the placeholder is left in the output.
						String goodsurl = "/goods.html?goods_id="+ map.get("info_id").toString();
						if (!goodsurlTag.equals("")) {
							re1 = StrReplace.replace(re1, goodsurlTag, goodsurl);
						}
					}
				}
				// 处理序号标签num
				tempHash1 = loopbase.getFieldname(fieldList, "num");
				if (tempHash1 != null && tempHash1.containsValue("num")) {
					String num = tempHash1.get("tagstr").toString();
					// num is the 1-based position in the rendered list, so the first item (i = 0)
					// shows 1.
					String unm = String.valueOf(i+1);
					if (!num.equals("")) {
						re1 = StrReplace.replace(re1, num, unm);
					}
				}

				// 处理新闻标题中的缩略图标签imgurl
					tempHash1 = loopbase.getFieldname(fieldList, "imgurl");
					if (tempHash1 != null && tempHash1.containsValue("imgurl")) {
						String imgurlTag = tempHash1.get("tagstr").toString();
						String imgurl;
						if (map.get("info_id") != null) {
							// Looks up the attachment path for info_id with "0" as the second
							// argument. An empty result, like a missing info_id, falls back to
							// defaultImg.
							String tempFn = attach.getFilePath(map.get("info_id").toString(), "0");
							if (tempFn.equals("")) {
								tempFn = defaultImg;
							}
							imgurl = tempFn;
						} else {
							imgurl = defaultImg;
						}
						if (!imgurlTag.equals("")) {
							re1 = StrReplace.replace(re1, imgurlTag, imgurl);
						}
					}


				// 处理新闻标题中的缩略图标签imgwidth
					tempHash1 = loopbase.getFieldname(fieldList,"imgwidth");
					if (tempHash1 != null && tempHash1.containsValue("imgwidth")) {
						String imgwidthTag = tempHash1.get("tagstr").toString();
						String imgwidth;
						if (map.get("info_id") != null) {
							String tempFn = attach.getFilePath(map.get("info_id").toString(), "0");
							if (!tempFn.equals("")) {
								// The stored path is prefixed with ecmsPath and its source size is
								// read. ReturnImgWH then fits that size into the option box, and
								// element 0 of the result is the width; without a path, the box
								// width itself is written.
								tempFn = ecmsPath + tempFn;
								ReturnImgWH r = new ReturnImgWH();
								int width = r.returnDisImgWH(r.returnSrcImgWH(tempFn), Integer.parseInt(li_imgwidth), Integer.parseInt(li_imgheight))[0];
								imgwidth = String.valueOf(width);
							} else {
								imgwidth = li_imgwidth;
							}
						} else {
							imgwidth = li_imgwidth;
						}
						if (!imgwidthTag.equals("")) {
							re1 = StrReplace.replace(re1, imgwidthTag, imgwidth);
						}
					}



				// 处理新闻标题中的缩略图标签imgheight
					tempHash1 = loopbase.getFieldname(fieldList,"imgheight");
					if (tempHash1 != null && tempHash1.containsValue("imgheight")) {
						String imgheightTag = tempHash1.get("tagstr").toString();
						String imgheight;
						if (map.get("info_id") != null) {
							String tempFn = attach.getFilePath(map.get("info_id").toString(), "0");
							if (!tempFn.equals("")) {
								tempFn = ecmsPath + tempFn;
								ReturnImgWH r = new ReturnImgWH();
								// Repeats the attachment lookup and image read done for imgwidth,
								// taking element 1 of the fitted size as the height.
								int height = r.returnDisImgWH(r.returnSrcImgWH(tempFn), Integer.parseInt(li_imgwidth), Integer.parseInt(li_imgheight))[1];
								imgheight = String.valueOf(height);
							} else {
								imgheight = li_imgheight;
							}
						} else {
							imgheight = li_imgheight;
						}
						if (!imgheightTag.equals("")) {
							re1 = StrReplace.replace(re1, imgheightTag, imgheight);
						}
					}

			}
		}
		return re1;
	}


	/**
	 * Returns the i-th key by printing the key set, stripping brackets, splitting on commas and
	 * trimming. Walking i from 0 to size-1 visits each key once in the map's iteration order,
	 * provided no key contains a comma or bracket. A null map gives an empty string.
	 */
	public String getMapKey(HashMap map, int i) {
		String re = "";
		if (map == null) {
			return re;
		}
		String re1 = map.keySet().toString();
		re1 = StrReplace.replace(re1, "[", "");
		re1 = StrReplace.replace(re1, "]", "");
		String[] ms = re1.split(",");
		re = ms[i].trim();
		return re;
	}

}

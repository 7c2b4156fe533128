package com.sys.tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tag parser of the page templates. A loop block is opening tag, template, closing tag, e.g.
 * {ecms:nav row=5 type=top}<li>[field:nav_name/]</li>{/ecms:nav}: setNameSpace gives its parts
 * ("{", "ecms", "nav", "}" and "{/", "}"). Attributes are name=value, name="value" or
 * name='value'; a template names a row's field as [field:name/].
 */
public class Loopbase {

	private static final Pattern ATTR = Pattern
			.compile("([A-Za-z_]\\w*)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s\"'}]+))");

	private static final Pattern FIELD = Pattern.compile("\\[field:(\\w+)/\\]");

	private String nameSpace = "";
	private String perfix = "";
	private String firstbegin = "";
	private String firstend = "";
	private String lastendbegin = "";
	private String lastend = "";
	private String instr = "";

	public void setNameSpace(String nameSpace, String perfix, String firstbegin,
			String firstend, String lastendbegin, String lastend) {
		this.nameSpace = nameSpace;
		this.perfix = perfix;
		this.firstbegin = firstbegin;
		this.firstend = firstend;
		this.lastendbegin = lastendbegin;
		this.lastend = lastend;
	}

	public void setInstr(String instr) {
		this.instr = instr;
	}

	private String openTag() {
		return firstbegin + nameSpace + ":" + perfix;
	}

	private String closeTag() {
		return lastendbegin + nameSpace + ":" + perfix + lastend;
	}

	/**
	 * The complete blocks of the page in page order, each a map of content (the whole block) and
	 * tagstrings (its opening tag); null when the page holds none.
	 */
	public ArrayList getLoopList() {
		ArrayList list = new ArrayList();
		String open = openTag();
		String close = closeTag();
		int from = 0;
		while (true) {
			int start = instr.indexOf(open, from);
			if (start < 0) {
				break;
			}
			int next = start + open.length();
			// the type name must end here: {ecms:nav is not the start of {ecms:navx
			if (next < instr.length() && !Character.isWhitespace(instr.charAt(next))
					&& !instr.startsWith(firstend, next)) {
				from = next;
				continue;
			}
			int tagEnd = instr.indexOf(firstend, next);
			if (tagEnd < 0) {
				break;
			}
			int end = instr.indexOf(close, tagEnd + firstend.length());
			if (end < 0) {
				break;
			}
			HashMap map = new HashMap();
			map.put("tagstrings", instr.substring(start, tagEnd + firstend.length()));
			map.put("content", instr.substring(start, end + close.length()));
			list.add(map);
			from = end + close.length();
		}
		if (list.size() == 0) {
			return null;
		}
		return list;
	}

	/** The attribute text of a block's opening tag. */
	public String getLoopAttr(String content) {
		int start = content.indexOf(openTag()) + openTag().length();
		return content.substring(start, content.indexOf(firstend, start));
	}

	/** The template of a block, between its opening and its closing tag. */
	public String getLoopContent(String content) {
		int start = content.indexOf(firstend, content.indexOf(openTag()) + openTag().length())
				+ firstend.length();
		return content.substring(start, content.lastIndexOf(closeTag()));
	}

	/** The attributes in the text, in order, each a map of name and value. */
	public ArrayList getAttrList(String attrs) {
		ArrayList list = new ArrayList();
		Matcher m = ATTR.matcher(attrs);
		while (m.find()) {
			HashMap map = new HashMap();
			map.put("name", m.group(1));
			String value = m.group(2);
			if (value == null) {
				value = m.group(3);
			}
			if (value == null) {
				value = m.group(4);
			}
			map.put("value", value);
			list.add(map);
		}
		return list;
	}

	/** The value of the named attribute, "" when it is not given. */
	public String getAttrValue(ArrayList attrList, String name) {
		for (int i = 0; i < attrList.size(); i++) {
			HashMap map = (HashMap) attrList.get(i);
			if (name.equals(map.get("name"))) {
				return map.get("value").toString();
			}
		}
		return "";
	}

	public String getAttrValue(String attrs, String name) {
		return getAttrValue(getAttrList(attrs), name);
	}

	/** The field tags of a template, each a map of fieldname and tagstr (the tag text). */
	public ArrayList getFieldList(String content) {
		ArrayList list = new ArrayList();
		Matcher m = FIELD.matcher(content);
		while (m.find()) {
			HashMap map = new HashMap();
			map.put("fieldname", m.group(1));
			map.put("tagstr", m.group());
			list.add(map);
		}
		return list;
	}

	/** The entry of fieldList for the field, an empty map when the template does not name it. */
	public HashMap getFieldname(ArrayList fieldList, String fieldName) {
		for (int i = 0; i < fieldList.size(); i++) {
			HashMap map = (HashMap) fieldList.get(i);
			if (fieldName.equals(map.get("fieldname"))) {
				return map;
			}
		}
		return new HashMap();
	}
}

/*
 * Holds one vote record as seven String fields with plain getters and setters. Dates, counts and
 * flags are all text, so callers parse them before comparing or counting, and an unset field reads
 * back as null.
 */
package com.brilaria.dao.voteDAO;

/**
 * Row bean for zl_vote, filled by VoteExt.selByInfo by field name.
 */
public class VoteDAO {

	private String vote_id;//投票编号
	private String vote_title;//投票标题
	/**
	 * Start and end are separate strings with no check that start comes first; text comparison
	 * only orders them right with one fixed-width, year-first format.
	 */
	private String start_date;//开始日期
	private String end_date;//结束日期
	private String is_multi;//是否多选
	/**
	 * Text: counting one more vote means Integer.parseInt("41") + 1 = 42, then String.valueOf back
	 * before calling the setter.
	 */
	private String vote_count;//投票人数
	private String user_id;//用户号

	public String getVote_id() {
		return vote_id;
	}

	public void setVote_id(String vote_id) {
		this.vote_id = vote_id;
	}

	public String getVote_title() {
		return vote_title;
	}

	public void setVote_title(String vote_title) {
		this.vote_title = vote_title;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public String getIs_multi() {
		return is_multi;
	}

	public void setIs_multi(String is_multi) {
		this.is_multi = is_multi;
	}

	public String getVote_count() {
		return vote_count;
	}

	public void setVote_count(String vote_count) {
		this.vote_count = vote_count;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}

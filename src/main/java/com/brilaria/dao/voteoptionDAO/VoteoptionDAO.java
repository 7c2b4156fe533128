/*
 * Holds one option record as four String fields with plain getters and setters, stored unchanged.
 */
package com.brilaria.dao.voteoptionDAO;

/**
 * Row bean for zl_vote_option, filled by VoteoptionExt.selByInfo by field name.
 */
public class VoteoptionDAO {

	private String option_id;//选项编号
	private String vote_id;//投票编号
	private String option_name;//选项名称
	/**
	 * Text, so totals need parsing: "3" + "4" as strings gives "34", while the parsed sum is 7.
	 */
	private String option_count;//选项票数

	public String getOption_id() {
		return option_id;
	}

	public void setOption_id(String option_id) {
		this.option_id = option_id;
	}

	public String getVote_id() {
		return vote_id;
	}

	public void setVote_id(String vote_id) {
		this.vote_id = vote_id;
	}

	public String getOption_name() {
		return option_name;
	}

	public void setOption_name(String option_name) {
		this.option_name = option_name;
	}

	public String getOption_count() {
		return option_count;
	}

	public void setOption_count(String option_count) {
		this.option_count = option_count;
	}
}

package com.brilaria.dao.votelogDAO;

/**
 * Row bean for zl_vote_log, filled by VotelogExt.selByInfo by field name.
 */
public class VotelogDAO {

	private String log_id;//记录编号
	private String vote_id;//投票编号
	private String ip_addr;//IP地址
	private String log_date;//投票时间

	public String getLog_id() {
		return log_id;
	}

	public void setLog_id(String log_id) {
		this.log_id = log_id;
	}

	public String getVote_id() {
		return vote_id;
	}

	public void setVote_id(String vote_id) {
		this.vote_id = vote_id;
	}

	public String getIp_addr() {
		return ip_addr;
	}

	public void setIp_addr(String ip_addr) {
		this.ip_addr = ip_addr;
	}

	public String getLog_date() {
		return log_date;
	}

	public void setLog_date(String log_date) {
		this.log_date = log_date;
	}
}

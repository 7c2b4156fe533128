/*
 * Runs one vote through VoteInfo, VoteoptionInfo and VotelogInfo together. It creates a vote with
 * two options and logs a single cast by IP address, then raises the option count and the vote
 * count in separate calls. A second cast from the same address must be refused. Finally it edits
 * an option and deletes the log, the options and the vote in that order. Ids use a per-run value
 * so every lookup matches only this run.
 */
package com.brilaria.vote;

import static org.junit.Assert.assertEquals;

import com.brilaria.votelog.VotelogInfo;
import com.brilaria.voteoption.VoteoptionInfo;
import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;

import java.util.HashMap;

import org.junit.Test;

/** Votes with their options and the vote log. */
public class VoteInfoTest {

	/**
	 * Builds an option add request; the caller chooses OPTION_ID and the vote it belongs to.
	 */
	private Buffers option(String id, String vote, String name) {
		Buffers buf = new Buffers();
		buf.setString("OPTION_ID", id);
		buf.setString("VOTE_ID", vote);
		buf.setString("OPTION_NAME", name);
		return buf;
	}

	@Test
	public void voteWithOptionsAndLog() throws Exception {
		String vote = "Q" + System.nanoTime();
		// The third part of the address is nanoTime mod 250, a value from 0 to 249.
		String o1 = vote + "a", o2 = vote + "b", ip = "10.7." + (System.nanoTime() % 250) + ".1";
		VoteInfo votes = new VoteInfo();
		VoteoptionInfo options = new VoteoptionInfo();
		VotelogInfo logs = new VotelogInfo();

		Buffers add = new Buffers();
		add.setString("VOTE_ID", vote);
		add.setString("VOTE_TITLE", "Best colour");
		add.setString("START_DATE", "2000-01-01");
		add.setString("END_DATE", "2999-12-31");
		add.setString("IS_MULTI", "0");
		add.setString("SESSION_USER_ID", "tester");
		votes.addVoteInfo(add);
		assertEquals(0, add.getInt("RESULT_CODE"));
		for (Buffers buf : new Buffers[] { option(o1, vote, "Red"), option(o2, vote, "Blue") }) {
			options.addVoteoptionInfo(buf);
			assertEquals(0, buf.getInt("RESULT_CODE"));
		}

		Buffers cast = new Buffers();
		cast.setString("VOTE_ID", vote);
		cast.setString("IP_ADDR", ip);
		// Logging the cast only records the address; the counts are raised by the two calls that
		// follow.
		logs.add(cast);
		assertEquals(0, cast.getInt("RESULT_CODE"));
		Buffers count = new Buffers();
		// VOTE_OPTION_STR lists the chosen option ids, each followed by "|"; here only the second
		// option is chosen.
		count.setString("VOTE_OPTION_STR", o2 + "|");
		options.updateVoteoptionNum(count);
		assertEquals(0, count.getInt("RESULT_CODE"));
		// The vote count reuses the cast request, which holds VOTE_ID.
		votes.updateVoteNum(cast);
		assertEquals(0, cast.getInt("RESULT_CODE"));
		assertEquals("1", votes.getVoteInfoByPk(vote).get("vote_count"));
		// The option that received the vote is expected first in the list for the vote.
		assertEquals(o2, ((HashMap) options.getInfoByVoteId(vote).get(0)).get("option_id"));
		// getVoteOptionAllByPage returns the number of options for the vote, here 2.
		assertEquals(2, options.getVoteOptionAllByPage(vote));

		Buffers again = new Buffers();
		again.setString("VOTE_ID", vote);
		again.setString("IP_ADDR", ip);
		logs.add(again);
		// The same vote and address a second time are refused with -1.
		assertEquals(-1, again.getInt("RESULT_CODE"));

		Buffers edit = new Buffers();
		edit.setString("OPTION_ID", o1);
		// The edit uses keys ending in "_D"; the check below shows that vote_id is left unchanged.
		edit.setString("OPTION_NAME_D", "Green");
		edit.setString("OPTION_COUNT_D", "5");
		options.updateVoteoptionInfo(edit);
		assertEquals(0, edit.getInt("RESULT_CODE"));
		HashMap edited = options.getVoteoptionInfoByPk(o1);
		assertEquals("Green", edited.get("option_name"));
		assertEquals(vote, edited.get("vote_id"));

		// The log id is read straight from zl_vote_log, because the log was added without one.
		String logId = (String) new DbexecuteDAO()
				.selBizObject("select log_id from zl_vote_log where vote_id='" + vote + "'").get("log_id");
		Buffers delLog = new Buffers();
		delLog.setString("PKS", logId);
		logs.batchDelByPKs(delLog);
		assertEquals(0, delLog.getInt("RESULT_CODE"));
		Buffers delOptions = new Buffers();
		delOptions.setString("OPTION_ID", o1 + "|" + o2);
		options.delVoteoptionInfoByPk(delOptions);
		assertEquals(0, delOptions.getInt("RESULT_CODE"));
		Buffers delVote = new Buffers();
		delVote.setString("VOTE_ID", vote);
		votes.delVoteInfoByPk(delVote);
		assertEquals(0, delVote.getInt("RESULT_CODE"));
		// A missing vote reads back as an empty map, and its option count drops to 0.
		assertEquals(0, votes.getVoteInfoByPk(vote).size());
		assertEquals(0, options.getVoteOptionAllByPage(vote));
	}
}

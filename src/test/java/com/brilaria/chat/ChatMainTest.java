/*
 * Posts messages to ChatMain and reads them back as one string in which each message is followed
 * by "<br>". Tags and &nbsp; are removed, while stray angle brackets are escaped as entities. The
 * second test checks that 80000 posts from four threads all end up in the list.
 */
package com.brilaria.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChatMainTest {

	@Test
	public void postTwoMessagesAndReadThemBack() {
		String token = "M" + System.nanoTime();
		ChatMain chat = new ChatMain();
		// The list may already hold messages, so sizes are compared against this starting count.
		int before = chat.getArrayList().size();
		assertEquals(1, chat.setMessage("hello " + token));
		assertEquals(1, chat.setMessage("<a href='x'>link</a>&nbsp;bye " + token));
		// Text between a "<" and a ">" that is not a tag stays.
		assertEquals(1, chat.setMessage("price <10 and >5 " + token));
		assertEquals(before + 3, chat.getArrayList().size());
		String all = chat.getMessage();
		assertTrue(all.contains("hello " + token + "<br>"));
		assertTrue(all.contains("<br>linkbye " + token + "<br>"));
		assertTrue(all.contains("<br>price &lt;10 and &gt;5 " + token + "<br>"));
	}

	@Test
	public void postsFromSeveralThreadsAreAllKept() throws Exception {
		final ChatMain chat = new ChatMain();
		int before = chat.getArrayList().size();
		Thread[] posters = new Thread[4];
		for (int t = 0; t < posters.length; t++) {
			posters[t] = new Thread() {
				public void run() {
					// Four threads times 20000 posts gives the 80000 entries expected below; a
					// post lost to a race would make the count smaller.
					for (int i = 0; i < 20000; i++) {
						chat.setMessage("m" + i);
					}
				}
			};
			posters[t].start();
		}
		for (Thread poster : posters) {
			poster.join();
		}
		assertEquals(before + 80000, chat.getArrayList().size());
	}
}

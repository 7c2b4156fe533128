package com.brilaria.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChatMainTest {

	@Test
	public void postTwoMessagesAndReadThemBack() {
		String token = "M" + System.nanoTime();
		ChatMain chat = new ChatMain();
		int before = chat.getArrayList().size();
		assertEquals(1, chat.setMessage("hello " + token));
		assertEquals(1, chat.setMessage("<a href='x'>link</a>&nbsp;bye " + token));
		assertEquals(before + 2, chat.getArrayList().size());
		String all = chat.getMessage();
		assertTrue(all.contains("hello " + token + "<br>"));
		assertTrue(all.contains("<br>linkbye " + token + "<br>"));
	}
}
